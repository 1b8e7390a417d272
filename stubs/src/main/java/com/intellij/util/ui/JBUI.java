// Stand-in for the IDE host's HiDPI/UI constants (scale 1).
package com.intellij.util.ui;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  public static int scale(int value) {
    return value;
  }

  public static final class Borders {
    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }

    public static Border emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }
  }

  public static final class CurrentTheme {
    public static final class LicenseDialog {
      public static final class LicenseServer {
        public static Color getSeparatorColor() {
          return Color.GRAY;
        }
      }
    }
  }
}
