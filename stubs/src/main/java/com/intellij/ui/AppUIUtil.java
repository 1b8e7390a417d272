// Stand-in for the IDE host's AppUIUtil.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import javax.swing.Icon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  /** This host ships no application icon. */
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return null;
  }

  /** The fractional-metrics hint the UI renders with. */
  public static Object getAdjustedFractionalMetricsValue() {
    return java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }

  public static void invokeOnEdt(Runnable runnable) {
    com.intellij.util.ui.UIUtil.invokeLaterIfNeeded(runnable);
  }
}
