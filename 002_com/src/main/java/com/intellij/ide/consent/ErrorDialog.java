/*
 * Builds a modal DialogWrapper whose centre shows the message beside the given icon, with the
 * title set from the caller.
 */
package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A modal message with the given options. */
class ErrorDialog extends DialogWrapper {
  private final String message;
  private final String[] options;
  private final Icon icon;

  ErrorDialog(Frame parent, String title, String message, String[] options, long key, int defaultOption, Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.icon = icon;
    setTitle(title);
    // init() builds the content through createCenterPanel, which reads message and icon, so both
    // must be assigned before this call or the label would get nulls.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(message, icon, JLabel.LEADING), BorderLayout.CENTER);
    return panel;
  }
}
