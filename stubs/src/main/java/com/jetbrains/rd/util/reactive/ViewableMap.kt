// Stand-in for the host RPC framework's ViewableMap: a map that tells its listeners of each put and remove.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

open class ViewableMap<K : Any, V : Any> : AbstractMutableMap<K, V>(), IViewableMap<K, V> {
  private val items = LinkedHashMap<K, V>()
  private val changes = Signal<IViewableMap.Event<K, V>>()

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
    get() = object : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
      override val size: Int get() = items.size
      override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()
      override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        val inner = items.entries.toList().iterator()
        return object : MutableIterator<MutableMap.MutableEntry<K, V>> {
          var last: K? = null
          override fun hasNext() = inner.hasNext()
          override fun next() = inner.next().also { last = it.key }
          override fun remove() { this@ViewableMap.remove(last!!) }
        }
      }
    }

  override fun put(key: K, value: V): V? {
    val old = items.put(key, value)
    if (old == value) return old
    changes.fire(if (old == null) IViewableMap.Event.Add(key, value) else IViewableMap.Event.Update(key, old, value))
    return old
  }

  override fun remove(key: K): V? {
    val old = items.remove(key) ?: return null
    changes.fire(IViewableMap.Event.Remove(key, old))
    return old
  }

  /** Calls [handler] with an Add event for each present entry, then with each change. */
  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (!lifetime.isAlive()) return
    items.toList().forEach { (k, v) -> handler(IViewableMap.Event.Add(k, v)) }
    changes.advise(lifetime, handler)
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val lifetimes = HashMap<K, LifetimeDefinition>()
    advise(lifetime) { event ->
      lifetimes.remove(event.key)?.terminate()
      val newValue = when (event) {
        is IViewableMap.Event.Add -> event.newValue
        is IViewableMap.Event.Update -> event.newValue
        is IViewableMap.Event.Remove -> return@advise
      }
      val nested = lifetime.createNested()
      lifetimes[event.key] = nested
      handler(nested, event.key, newValue)
    }
  }
}
