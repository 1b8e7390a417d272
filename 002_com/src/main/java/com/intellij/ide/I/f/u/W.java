/*
 * Abstract panel holding an item; static u returns o's shared array uncopied, and y does nothing.
 */
package com.intellij.ide.I.f.u;

public abstract class W<A> extends javax.swing.JPanel {
  protected final A item;

  W(A item, long key) {
    this.item = item;
  }

  static String[] u() {
    return com.intellij.ide.I.o.u();
  }

  void y(long key) {
  }
}
