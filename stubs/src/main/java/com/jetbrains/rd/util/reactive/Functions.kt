// Stand-in for the host RPC framework's reactive helper functions.
@file:JvmName("ReactiveFunctions")
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) =
  advise(lifetime) { if (it != null) handler(it) }

/** Calls [handler] for the first value only. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { once.terminate(); handler(it) }
}

/** Calls [handler] each time the value is (or becomes) false. */
fun ISource<Boolean>.whenFalse(lifetime: Lifetime, handler: (Lifetime) -> Unit) =
  advise(lifetime) { if (!it) handler(lifetime) }

/** Copies each value into [target] while [lifetime] lasts. */
fun <T> ISource<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.set(it) }

/** Calls [handler] for each non-null value with a lifetime that ends when the value changes. */
fun <T : Any> ISource<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = value?.let { lifetime.createNested().also { nested -> handler(nested, it) } }
  }
}
