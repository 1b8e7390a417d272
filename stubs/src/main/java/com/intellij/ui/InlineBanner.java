// Stand-in for the IDE host's InlineBanner.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A message strip with actions and a close button. */
public class InlineBanner extends JPanel {
  private final EditorNotificationPanel.Status status;
  private final List<String> actions = new ArrayList<>();
  private Runnable closeAction;
  private boolean closeButton = true;

  public InlineBanner(String text, EditorNotificationPanel.Status status) {
    this.status = status;
    add(new JLabel(text));
  }

  /**
   * No link is shown and the action never runs, unlike the host's banner.
   */
  public InlineBanner addAction(String text, Runnable action) {
    actions.add(text);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton = visible;
    return this;
  }
}
