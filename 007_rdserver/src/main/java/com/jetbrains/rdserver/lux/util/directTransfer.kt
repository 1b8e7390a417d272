package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JComponent

internal const val DIRECT_TRANSFER_KEY = "lux.directTransfer"

/** True when this component or an ancestor is handed to the client directly rather than painted through LUX. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_KEY) == true }

/**
 * Hands [component] to the client of [session] as it is, while [lifetime] lasts: marks it as under direct transfer
 * and stores it under the returned control's data id.
 */
fun createDirectTransferComponent(
  lifetime: Lifetime,
  session: ClientAppSession,
  component: Component,
  @Suppress("UNUSED_PARAMETER") dataContextProvider: JComponent? = null,
): BeControl {
  val control = BeControl()
  (component as? JComponent)?.let {
    lifetime.bracketIfAlive({ it.putClientProperty(DIRECT_TRANSFER_KEY, true) }, { it.putClientProperty(DIRECT_TRANSFER_KEY, null) })
  }
  ConverterStorage.getInstance(session).storeComponent(component, control, lifetime)
  return control
}
