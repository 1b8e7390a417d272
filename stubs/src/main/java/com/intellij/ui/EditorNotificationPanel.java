// Stand-in for the IDE host's EditorNotificationPanel.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status {
    Info, Success, Warning, Error, Promo
  }
}
