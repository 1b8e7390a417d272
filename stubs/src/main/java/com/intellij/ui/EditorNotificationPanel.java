// Stand-in for the IDE host's EditorNotificationPanel.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.Color;

public class EditorNotificationPanel extends JPanel {
  private final JLabel label = new JLabel();
  private Runnable closeAction;

  /**
   * No label is added here, so its text never shows, unlike the host's panel.
   */
  public EditorNotificationPanel() {
  }

  public EditorNotificationPanel(Color background) {
    setBackground(background);
    add(label);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  /** Runs when the user closes the panel. */
  public void setCloseAction(Runnable action) {
    closeAction = action;
  }

  public enum Status {
    Info, Success, Warning, Error, Promo
  }
}
