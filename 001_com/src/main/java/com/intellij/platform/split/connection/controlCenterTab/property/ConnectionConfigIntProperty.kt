/*
 * Wraps a text setting as a whole number: change listeners get the typed text parsed to an Int, or
 * null when it is not one.
 */
package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime

/** A whole-number setting shown with a fixed [suffix]. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String)
  : ConnectionConfigProperty<Int?>(name, defaultValue.toString()) {
  override fun subscribeOnChange(lifetime: Lifetime, handler: (Int?) -> Unit) {
    // For example "42" gives 42, while "4x" or "99999999999", which overflows an Int, gives null.
    value.change.advise(lifetime) { handler(it.toIntOrNull()) }
  }
}
