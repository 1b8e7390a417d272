// Stand-in for the RPC framework's per-client store of Swing components shown through protocol controls.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage {
  private val components = ConcurrentHashMap<Int, Component>()
  private val ids = ConcurrentHashMap<Component, Int>()
  private val nextId = AtomicInteger()

  /** Stores [component] under a new data id while [lifetime] lasts; a popup model gets that id. */
  fun storeComponent(component: Component, control: BeControl, lifetime: Lifetime) {
    val id = nextId.incrementAndGet()
    components[id] = component
    ids[component] = id
    (control as? BeAbstractPopup)?.dataId?.set(id)
    lifetime.onTermination {
      components.remove(id)
      ids.remove(component)
    }
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    private val storages = ConcurrentHashMap<ClientAppSession, ConverterStorage>()

    fun getInstance(session: ClientAppSession): ConverterStorage = storages.computeIfAbsent(session) { ConverterStorage() }

    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { storages[session]?.ids?.get(it) }
  }
}
