// Stand-in for the host's persisted state base: its properties are declared by delegation and know their defaults.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseState {
  private val properties = mutableListOf<StoredProperty<Any>>()

  /** A stored property that starts at [default]. */
  protected fun <T : Any> property(default: T): StoredProperty<T> =
    StoredProperty(default).also { @Suppress("UNCHECKED_CAST") properties.add(it as StoredProperty<Any>) }

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties
}

/** A property of a [BaseState]; a nested state equals its default when all its own properties do. */
class StoredProperty<T : Any>(private val default: T) : ReadWriteProperty<BaseState, T> {
  private var value: T = default

  var name: String? = null
    private set

  operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): StoredProperty<T> = also { name = property.name }

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  fun isEqualToDefault(): Boolean = when (val current = value) {
    is BaseState -> current.__getProperties().all { it.isEqualToDefault() }
    else -> current == default
  }
}
