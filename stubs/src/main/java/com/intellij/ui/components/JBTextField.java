// Stand-in for the IDE host's JBTextField.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;
import javax.swing.JTextField;

/** A text field with a hint shown while it is empty. */
public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public StatusText getEmptyText() {
    return emptyText;
  }

  public JBTextField() {
  }

  public JBTextField(int columns) {
    super(columns);
  }
}
