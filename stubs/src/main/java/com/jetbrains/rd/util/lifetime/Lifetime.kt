// Stand-in for the host RPC framework's Lifetime: runs its termination actions (newest first) when it ends.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class Lifetime {
  @JvmField
  protected val actions: MutableList<Runnable> = ArrayList()

  @JvmField
  protected var terminated: Boolean = false

  fun isAlive(): Boolean = !terminated

  fun onTermination(action: Runnable) {
    if (terminated) action.run() else actions.add(action)
  }

  /** Runs [opening] if this lifetime lives, and [closing] when it ends. */
  fun bracketIfAlive(opening: () -> Unit, closing: () -> Unit) {
    if (terminated) return
    opening()
    onTermination(closing)
  }

  fun executeIfAlive(action: () -> Unit) {
    if (!terminated) action()
  }

  /** A scope whose coroutines are cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope
    get() {
      val scope = CoroutineScope(SupervisorJob())
      onTermination { scope.cancel() }
      return scope
    }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  companion object {
    /** A lifetime that never ends. */
    @JvmField
    val Eternal: Lifetime = object : Lifetime() {}

    val eternal: Lifetime get() = Eternal
  }
}
