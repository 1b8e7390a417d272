/*
 * A JLabel subclass keeping a long key and a um option, both fixed at construction.
 */
package com.intellij.ide.I.f;

public class ua extends javax.swing.JLabel {
  private final long key;
  private final com.intellij.ide.I.f.I.um option;

  public ua(long key, com.intellij.ide.I.f.I.um option) {
    this.key = key;
    this.option = option;
  }
}
