/*
 * A package-private panel keeping an e owner, a long key and a uQ model, all set by its
 * constructor.
 */
package com.intellij.ide.I.f.u;

class B extends javax.swing.JPanel {
  private final e owner;
  private final long key;
  private final com.intellij.ide.I.f.I.uQ model;

   B(e owner, long key, com.intellij.ide.I.f.I.uQ model) {
    this.owner = owner;
    this.key = key;
    this.model = model;
  }
}
