// Stand-in for the IDE host's ScreenUtil.
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
  /** Moves and shrinks [rectangle] to lie inside the screen area. */
  public static void fitToScreen(Rectangle rectangle) {
    if (GraphicsEnvironment.isHeadless()) return;
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    rectangle.width = Math.min(rectangle.width, screen.width);
    rectangle.height = Math.min(rectangle.height, screen.height);
    rectangle.x = Math.max(screen.x, Math.min(rectangle.x, screen.x + screen.width - rectangle.width));
    rectangle.y = Math.max(screen.y, Math.min(rectangle.y, screen.y + screen.height - rectangle.height));
  }
}
