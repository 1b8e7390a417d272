// Stand-in for the IDE host's registry of how components are shown to remote clients: nothing on this host marks a
// component, so every component is shown the default way.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import javax.swing.JComponent;

public final class RemoteTransferUIManager {
  public static boolean isBeControlizationForbiddenInLux(JComponent component) {
    return false;
  }

  public static boolean isBeControlizationForbiddenInLux(Editor editor) {
    return false;
  }

  public static boolean isWellBeControlizable(JComponent component) {
    return false;
  }

  public static boolean isPaintedQuickly(JComponent component) {
    return false;
  }
}
