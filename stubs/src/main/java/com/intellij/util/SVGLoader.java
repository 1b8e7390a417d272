// Stand-in for the IDE host's SVGLoader.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** This host has no SVG renderer. */
public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(URL url, float scale) throws IOException {
    throw new IOException("No SVG renderer in this host: " + url);
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    throw new IOException("No SVG renderer in this host");
  }
}
