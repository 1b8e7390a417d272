// Stand-in for the IDE host's component helpers.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Window;
import javax.swing.SwingUtilities;

public final class ComponentUtil {
  /** [component] itself if it is a window, else its window; null without one. */
  public static Window getWindow(Component component) {
    if (component == null) return null;
    return component instanceof Window window ? window : SwingUtilities.getWindowAncestor(component);
  }

  /** The nearest ancestor of [component] of the given class, or null. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }
}
