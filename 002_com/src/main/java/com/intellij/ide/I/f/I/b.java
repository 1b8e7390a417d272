/*
 * A Swing action named by the given text; each click, whatever the event, calls
 * HttpConfigurable.editConfigurable with a null parent component.
 */
package com.intellij.ide.I.f.I;

public class b extends javax.swing.AbstractAction {
  private final A dialog;
  private final String text;

  public b(A dialog, String text) {
    super(text);
    this.dialog = dialog;
    this.text = text;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent e) {
    com.intellij.util.net.HttpConfigurable.editConfigurable(null);
  }
}
