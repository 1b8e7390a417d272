// Stand-in for the IDE host's image helper.
package com.intellij.util.ui;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

public final class ImageUtil {
  /** An image of the given size; the configuration (its scale) is ignored here. */
  public static BufferedImage createImage(GraphicsConfiguration gc, int width, int height, int type) {
    return new BufferedImage(width, height, type);
  }
}
