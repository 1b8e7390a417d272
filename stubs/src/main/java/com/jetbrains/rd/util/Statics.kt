// Stand-in for the host RPC framework's Statics: process-wide values kept per type, the last pushed in force.
package com.jetbrains.rd.util

import kotlin.reflect.KClass

class Statics<T : Any> private constructor() {
  private val stack = ArrayList<T>()

  fun push(value: T) {
    synchronized(stack) { stack.add(value) }
  }

  companion object {
    private val byType = HashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = synchronized(byType) { byType.getOrPut(type) { Statics<T>() } as Statics<T> }
  }
}
