// Stand-in for the IDE host's antialiasing settings: greyscale text everywhere.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public enum AntialiasingType {
  GREYSCALE;

  public static Object getKeyForCurrentScope(boolean inEditor) {
    return RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
  }
}
