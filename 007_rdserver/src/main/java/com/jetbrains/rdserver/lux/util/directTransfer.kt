package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

internal const val DIRECT_TRANSFER_KEY = "lux.directTransfer"

/** True when this component or an ancestor is handed to the client directly rather than painted through LUX. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_KEY) == true }
