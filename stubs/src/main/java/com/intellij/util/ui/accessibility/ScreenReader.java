// Stand-in for the IDE host's screen-reader switch: off unless the property is set.
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  public static boolean isActive() {
    return Boolean.getBoolean("ide.screen.reader");
  }
}
