// Stand-in for the IDE host's IconManager: there are no icons to load.
package com.intellij.ui;

public final class IconManager {
  public static void activate(Object loader) {
  }
}
