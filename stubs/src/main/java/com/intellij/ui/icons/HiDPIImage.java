// Stand-in for the IDE host's HiDPIImage: a scaled image that wraps the real one.
package com.intellij.ui.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class HiDPIImage extends BufferedImage {
  private final Image delegate;

  public HiDPIImage(Image delegate, int width, int height, int type) {
    super(width, height, type);
    this.delegate = delegate;
  }

  public Image getDelegate() {
    return delegate;
  }
}
