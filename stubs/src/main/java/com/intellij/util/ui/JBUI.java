// Stand-in for the IDE host's JBUI.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** Scaled sizes, borders and fonts; this host scales by 1. */
public final class JBUI {
  private JBUI() {
  }

  public static int scale(int value) {
    return value;
  }

  public static JBDimension size(int width, int height) {
    return new JBDimension(width, height);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insetsTop(int top) {
    return insets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return insets(0, 0, bottom, 0);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty() {
      return empty(0);
    }

    public static Border empty(int all) {
      return empty(all, all, all, all);
    }

    public static Border empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border empty(Insets insets) {
      return empty(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border customLine(Color color) {
      return customLine(color, 1, 1, 1, 1);
    }
  }

  public static final class Fonts {
    private Fonts() {
    }

    public static JBFont label() {
      return JBFont.regular();
    }

    public static JBFont smallFont() {
      return JBFont.regular().lessOn(2f);
    }
  }

  /**
   * The warning color and the toolbar insets and arc below are fixed values here, while the host
   * reads them from the current theme, so they do not follow a theme switch.
   */
  public static final class CurrentTheme {
    private CurrentTheme() {
    }

    public static final class StatusBar {
      public static final class Widget {
        /** The names of the borders that status-bar widgets wear (see NamedBorder). */
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

    public static final class Validator {
      private Validator() {
      }

      public static Color warningBackgroundColor() {
        return new Color(0xFFF6DE);
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static java.awt.Insets borderInsets() {
          return insets(0, 6, 0, 6);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(8);
        }
      }
    }

    public static final class LicenseDialog {
      public static final class LicenseServer {
        public static Color getSeparatorColor() {
          return Color.GRAY;
        }
      }
    }
  }
}
