// Stand-in for the IDE host's UI settings.
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    /** Whether tooltips show as rich help tooltips. */
    @JvmStatic
    val isIdeHelpTooltipEnabled: Boolean
      get() = true

    /** The fractional-metrics hint of editor text. */
    @JvmStatic
    val editorFractionalMetricsHint: Any
      get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
