// Stand-in for the IDE host's ActionLink.
package com.intellij.ui.components;

import java.awt.event.ActionListener;
import javax.swing.JButton;

/** A button drawn as a link. */
public class ActionLink extends JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    addActionListener(listener);
  }
}
