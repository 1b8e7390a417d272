// Stand-in for the IDE host's application UI helpers.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import javax.swing.Icon;
import javax.swing.UIManager;

public final class AppUIUtil {
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return UIManager.getIcon("OptionPane.informationIcon");
  }
}
