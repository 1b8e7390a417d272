/*
 * Another Swing action labelled with the given text; whichever event arrives, actionPerformed
 * throws IllegalStateException, so it can never complete a click.
 */
package com.intellij.ide.I.f.I;

public class uv extends javax.swing.AbstractAction {
  private final A dialog;
  private final String text;

  public uv(A dialog, String text) {
    super(text);
    this.dialog = dialog;
    this.text = text;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent e) {
    throw new IllegalStateException("hidden: reached only through the keyed member table");
  }
}
