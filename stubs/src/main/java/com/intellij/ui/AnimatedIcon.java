// Stand-in for the IDE host's animated (busy) icon.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return 16;
  }

  @Override
  public int getIconHeight() {
    return 16;
  }

  public static final class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();
  }
}
