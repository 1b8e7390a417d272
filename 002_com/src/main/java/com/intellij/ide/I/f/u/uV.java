/*
 * Abstract generic panel storing a G state and a uG presenter for subclasses; the constructor's
 * key is not kept, and y does nothing.
 */
package com.intellij.ide.I.f.u;

public abstract class uV<A> extends javax.swing.JPanel {
  protected final com.intellij.ide.I.f.G state;
  protected final com.intellij.ide.I.f.I.uG presenter;

  uV(com.intellij.ide.I.f.G state, long key, com.intellij.ide.I.f.I.uG presenter) {
    this.state = state;
    this.presenter = presenter;
  }

  void y(long key) {
  }
}
