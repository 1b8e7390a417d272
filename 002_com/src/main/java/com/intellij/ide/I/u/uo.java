/*
 * Keeps a name and an n source; r stores one as its origin.
 */
package com.intellij.ide.I.u;

public class uo {
  private final String name;
  private final com.intellij.ide.I.n source;

  public uo(String name, com.intellij.ide.I.n source) {
    this.name = name;
    this.source = source;
  }
}
