// Stand-in for the IDE host's mouse-info peer: remembers the component under the client's mouse.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

public final class IdeMouseInfoPeer {
  private static volatile Component componentUnderCursor;

  public static Component getComponentUnderCursor() {
    return componentUnderCursor;
  }

  public static void processMouseEvent(MouseEvent event, Window target) {
    componentUnderCursor = event.getID() == MouseEvent.MOUSE_EXITED ? null
                           : SwingUtilities.getDeepestComponentAt(target, event.getX(), event.getY());
  }
}
