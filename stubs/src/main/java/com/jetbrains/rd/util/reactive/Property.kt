// Stand-in for the host RPC framework's Property and OptProperty: hold a value and tell their listeners when it changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

open class Property<T>(initial: T) : IProperty<T> {
  override val change = Signal<T>()

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  override fun set(value: T) {
    this.value = value
  }

  /** Calls [handler] with the current value, then with each new one. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive()) return
    handler(value)
    change.advise(lifetime, handler)
  }
}

open class OptProperty<T : Any>() : IOptProperty<T> {
  constructor(initial: T) : this() {
    valueOrNull = initial
  }

  override val change = Signal<T>()

  final override var valueOrNull: T? = null
    private set

  val value: T get() = valueOrNull ?: throw IllegalStateException("OptProperty has no value")

  override fun set(value: T) {
    if (valueOrNull == value) return
    valueOrNull = value
    change.fire(value)
  }

  /** Calls [handler] with the current value if there is one, then with each new one. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive()) return
    valueOrNull?.let(handler)
    change.advise(lifetime, handler)
  }
}
