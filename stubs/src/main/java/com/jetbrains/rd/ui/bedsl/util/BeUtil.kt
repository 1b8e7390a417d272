// Stand-in for the RPC framework's UI DSL utilities.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.util.ui.JBUI

object BeUtil {
  /** A scaled backend size in the client's unscaled pixels. */
  fun descale(value: Int): Int = value / maxOf(JBUI.scale(1), 1)
}
