// Stand-in for the IDE host's keyboard focus peer.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;

public class IdeKeyboardFocusManagerPeer {
  public void setCurrentFocusedWindow(Window window) {
  }

  /** Moves the focus from [current] to [lightweightChild] by sending them focus events. */
  public static boolean deliverFocus(Component current, Component lightweightChild, Window window, boolean temporary,
                                     boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
    if (lightweightChild == null) return false;
    if (current != null && current != lightweightChild) {
      current.dispatchEvent(new FocusEvent(current, FocusEvent.FOCUS_LOST, temporary, lightweightChild, cause));
    }
    lightweightChild.dispatchEvent(new FocusEvent(lightweightChild, FocusEvent.FOCUS_GAINED, temporary, current, cause));
    return true;
  }
}
