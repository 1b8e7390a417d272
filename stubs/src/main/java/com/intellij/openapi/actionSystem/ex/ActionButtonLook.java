// Stand-in for the IDE host's ActionButtonLook: the system look paints nothing behind a button.
package com.intellij.openapi.actionSystem.ex;

import javax.swing.JComponent;
import java.awt.Graphics;

public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public void paintBackground(Graphics g, JComponent component) {
  }

  public void updateUI() {
  }
}
