// Stand-in for the host RPC framework's Signal: calls its listeners, each until its lifetime ends.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

open class Signal<T> : ISignal<T> {
  private val listeners = mutableListOf<(T) -> Unit>()

  override fun fire(value: T) {
    listeners.toList().forEach { it(value) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive()) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)
