/*
 * Implements H without overriding it, so each inherited method throws; it stores a key, owner and
 * settings.
 */
package com.intellij.ide.I.u;

public class uw implements com.intellij.ide.I.H {
  private final long key;
  private final F owner;
  private final com.intellij.ide.I.f.ui settings;

  public uw(long key, F owner, com.intellij.ide.I.f.ui settings) {
    this.key = key;
    this.owner = owner;
    this.settings = settings;
  }
}
