package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A connection setting edited as text in the settings tab; [E] is what its change listeners get. */
abstract class ConnectionConfigProperty<E>(val name: String, private val defaultValue: String) {
  val value: IProperty<String> = Property(defaultValue)

  open val isDefault: Boolean
    get() = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  /** Calls [handler] each time the setting changes while [lifetime] lasts. */
  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (E) -> Unit)
}
