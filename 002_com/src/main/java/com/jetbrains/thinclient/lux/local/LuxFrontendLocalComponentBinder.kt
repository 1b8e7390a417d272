package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

/** Makes the client's own Swing component for a local component of a remote panel. */
interface LuxFrontendLocalComponentBinder {
  fun accept(lc: LxLocalComponent): Boolean
  fun bind(lifetime: Lifetime, lc: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<LuxFrontendLocalComponentBinder>("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}
