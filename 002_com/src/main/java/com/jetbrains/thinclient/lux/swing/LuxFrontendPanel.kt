package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import javax.swing.JComponent

/** The Swing component that shows the remote panel [model]. */
open class LuxFrontendPanel(val luxId: Int, val model: LxPanel) : JComponent() {
  /** The adapter that syncs this panel with [model], once made. */
  var adapter: LuxFrontendPanelAdapter? = null

  /** Told of every value the panel's model receives or sends. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }
}
