/*
 * Holds a consent panel together with an editor-pane label, a text field and a button, each final
 * and set once in the constructor; it declares no listener methods.
 */
package com.intellij.ide.consent.panel;

import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

class SubmitListener {
  private final ConsentPanel panel;
  private final JEditorPane label;
  private final JBTextField field;
  private final JButton button;

  SubmitListener(ConsentPanel panel, JEditorPane label, JBTextField field, JButton button) {
    this.panel = panel;
    this.label = label;
    this.field = field;
    this.button = button;
  }
}
