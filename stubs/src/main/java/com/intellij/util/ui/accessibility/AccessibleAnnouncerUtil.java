// Stand-in for the IDE host's AccessibleAnnouncerUtil.
package com.intellij.util.ui.accessibility;

import java.awt.Component;

/** No screen reader is attached to this host. */
public final class AccessibleAnnouncerUtil {
  private AccessibleAnnouncerUtil() {
  }

  public static boolean isAnnouncingAvailable() {
    return false;
  }

  public static void announce(Component component, String text, boolean interrupt) {
  }
}
