package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Numbers the host's LUX adapters and binds them to the client's LUX connection when there is one. */
class LuxHostService {
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  private val nextId = AtomicInteger()

  /** The connection of the client that shows the host's windows; null while none is connected. */
  @Volatile
  var connection: LuxHostConnection? = null

  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = nextId.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

  fun bindIfPossible(adapter: LuxComponentAdapter) {
    val connection = connection ?: return
    if (connection.lifetime.isAlive()) adapter.bindTo(connection)
  }

  companion object {
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
