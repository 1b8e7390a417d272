// Stand-in for the IDE host's AllIcons.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * Every icon here is a blank 16x16 icon that paints nothing, unlike the platform's AllIcons, which
 * loads images.
 */
public final class AllIcons {
  private AllIcons() {
  }

  /** An empty 16x16 icon: this host ships no images. */
  static Icon blank() {
    return new Icon() {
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
    };
  }

  public static final class Debugger {
    public static final Icon Console = blank();
  }

  public static final class General {
    public static final Icon ArrowDown = blank();
    public static final Icon ArrowRight = blank();
    public static final Icon NotificationWarning = blank();
    public static final Icon SuccessLogin = blank();
    public static final Icon ErrorDialog = blank();
    public static final Icon WarningDialog = blank();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank();
  }

  public static final class Actions {
    public static final Icon Back = blank();
  }
}
