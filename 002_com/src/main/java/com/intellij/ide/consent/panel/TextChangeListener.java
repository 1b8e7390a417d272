/*
 * A DocumentListener for one text field of a consent panel; its insert, remove and
 * attribute-change callbacks all have empty bodies, so edits to any document it is added to
 * trigger nothing.
 */
package com.intellij.ide.consent.panel;

import com.intellij.ui.components.JBTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  TextChangeListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
