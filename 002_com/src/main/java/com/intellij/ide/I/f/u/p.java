package com.intellij.ide.I.f.u;

public abstract class p<A> extends W<A> {
  p(long key, A model) {
    super(model, key);
  }

  p(long key, A model, String title) {
    this(key, model);
    setName(title);
  }

  abstract javax.swing.JPanel u_6(long key);

  protected boolean y() {
    return false;
  }

  int u(int keyHigh, char keyMiddle, int keyLow) {
    return 0;
  }
}
