/*
 * Keeps a long key, an F owner and X settings in final fields.
 */
package com.intellij.ide.I.u;

public class I1 {
  private final long key;
  private final F owner;
  private final com.intellij.ide.I.X settings;

  public I1(long key, F owner, com.intellij.ide.I.X settings) {
    this.key = key;
    this.owner = owner;
    this.settings = settings;
  }
}
