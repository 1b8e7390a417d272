/*
 * Extends W with a title, which the two-argument constructor sets to null; y answers false and u
 * answers 0 unless a subclass overrides them.
 */
package com.intellij.ide.I.f.u;

public abstract class p<A> extends W<A> {
  protected final String title;

  p(long key, A model) {
    this(key, model, null);
  }

  p(long key, A model, String title) {
    super(model, key);
    this.title = title;
  }

  abstract javax.swing.JPanel u_6(long key);

  protected boolean y() {
    return false;
  }

  int u(int keyHigh, char keyMiddle, int keyLow) {
    return 0;
  }
}
