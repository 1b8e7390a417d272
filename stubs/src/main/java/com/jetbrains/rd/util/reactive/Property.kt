// Stand-in for the host RPC framework's Property: holds a value and tells listeners of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

open class Property<T>(initial: T) : IProperty<T> {
  private val signal = Signal<T>()

  override val change: ISource<T>
    get() = signal

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      signal.fire(newValue)
    }

  override fun set(value: T) {
    this.value = value
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handler(value)
    signal.advise(lifetime, handler)
  }
}
