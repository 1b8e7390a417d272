package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import javax.swing.JComponent

/** The Swing component that shows the remote panel [model]. */
open class LuxFrontendPanel(val luxId: Int, val model: LxPanel) : JComponent() {
  /** Told of every value the panel's model receives or sends. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }
}
