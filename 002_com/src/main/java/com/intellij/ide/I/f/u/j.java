/*
 * Calls revalidate on its S owner for every insert, removal and attribute change of the document
 * it listens to, whichever event arrives.
 */
package com.intellij.ide.I.f.u;

class j implements javax.swing.event.DocumentListener {
  private final S owner;

  j(S owner) {
    this.owner = owner;
  }

  @Override
  public void insertUpdate(javax.swing.event.DocumentEvent e) {
    owner.revalidate();
  }

  @Override
  public void removeUpdate(javax.swing.event.DocumentEvent e) {
    owner.revalidate();
  }

  @Override
  public void changedUpdate(javax.swing.event.DocumentEvent e) {
    owner.revalidate();
  }
}
