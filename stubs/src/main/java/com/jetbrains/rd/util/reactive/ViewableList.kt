// Stand-in for the host RPC framework's ViewableList: a list that tells its listeners of each add, remove and update.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

open class ViewableList<T> : AbstractMutableList<T>(), IViewableList<T> {
  private val items = ArrayList<T>()
  private val changes = Signal<IViewableList.Event<T>>()

  override val size: Int get() = items.size

  override fun get(index: Int): T = items[index]

  override fun add(index: Int, element: T) {
    items.add(index, element)
    changes.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): T {
    val old = items.removeAt(index)
    changes.fire(IViewableList.Event.Remove(index, old))
    return old
  }

  override fun set(index: Int, element: T): T {
    val old = items.set(index, element)
    changes.fire(IViewableList.Event.Update(index, old, element))
    return old
  }

  /** Calls [handler] with an Add event for each present element, then with each change. */
  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive()) return
    items.toList().forEachIndexed { i, item -> handler(IViewableList.Event.Add(i, item)) }
    changes.advise(lifetime, handler)
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val lifetimes = ArrayList<LifetimeDefinition>()
    advise(lifetime) { event ->
      if (event !is IViewableList.Event.Add) lifetimes.removeAt(event.index).terminate()
      val newValue = when (event) {
        is IViewableList.Event.Add -> event.newValue
        is IViewableList.Event.Update -> event.newValue
        is IViewableList.Event.Remove -> return@advise
      }
      val nested = lifetime.createNested()
      lifetimes.add(event.index, nested)
      handler(nested, event.index, newValue)
    }
  }
}
