/*
 * Abstract base keeping a G state and a long key in private fields.
 */
package com.intellij.ide.I.f.I;

public abstract class t {
  private final com.intellij.ide.I.f.G state;
  private final long key;

  protected t(com.intellij.ide.I.f.G state, long key) {
    this.state = state;
    this.key = key;
  }
}
