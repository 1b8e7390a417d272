// Stand-in for the IDE host's UI settings.
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    @JvmStatic
    fun setupAntialiasing(g: java.awt.Graphics) {
      (g as? java.awt.Graphics2D)?.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
    }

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
