/*
 * Keeps a long key, an F owner, a c.v entry and a c.I item, each fixed by the constructor.
 */
package com.intellij.ide.I.u;

public class Ia {
  private final long key;
  private final F owner;
  private final com.intellij.ide.I.c.v entry;
  private final com.intellij.ide.I.c.I item;

  public Ia(long key, F owner, com.intellij.ide.I.c.v entry, com.intellij.ide.I.c.I item) {
    this.key = key;
    this.owner = owner;
    this.entry = entry;
    this.item = item;
  }
}
