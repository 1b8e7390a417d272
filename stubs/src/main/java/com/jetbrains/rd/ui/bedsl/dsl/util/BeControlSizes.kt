// Stand-in for the RPC framework's UI DSL control sizes.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  /** Lets the client size the control. */
  val defaultSize: BeControlSize = BeControlSizeDefault()
}
