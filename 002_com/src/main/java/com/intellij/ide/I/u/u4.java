/*
 * Implements f.U by keeping every constructor argument unchanged in final fields. After the owner,
 * id and key parts, its fields match the parameters of r's abstract u, which returns f.U, in the
 * same order: source, kind, progress, plan and message.
 */
package com.intellij.ide.I.u;

public class u4 implements com.intellij.ide.I.f.U {
  private final F owner;
  private final String id;
  /**
   * The key arrives split into an int, a char and an int, and is kept in those three fields, never
   * joined into one long.
   */
  private final int keyHigh;
  private final char keyMid;
  private final int keyLow;
  private final com.intellij.ide.I.n source;
  private final com.intellij.ide.I.f.uJ kind;
  private final com.intellij.ide.I.f.uV progress;
  private final com.intellij.ide.I.j plan;
  private final String message;

  public u4(F owner, String id, int keyHigh, char keyMid, int keyLow, com.intellij.ide.I.n source, com.intellij.ide.I.f.uJ kind, com.intellij.ide.I.f.uV progress, com.intellij.ide.I.j plan, String message) {
    this.owner = owner;
    this.id = id;
    this.keyHigh = keyHigh;
    this.keyMid = keyMid;
    this.keyLow = keyLow;
    this.source = source;
    this.kind = kind;
    this.progress = progress;
    this.plan = plan;
    this.message = message;
  }
}
