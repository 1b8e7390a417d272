package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.Collections
import java.util.WeakHashMap

/** Suppresses a client's markup updates while a patch session runs. */
class BackendMarkupSuppressors private constructor() {
  /** Holds the reasons the client's markup is held back, each while its lifetime lives. */
  class Suppressor {
    private val reasons = Collections.synchronizedList(ArrayList<String>())

    fun suppress(lifetime: Lifetime, reason: String) {
      lifetime.bracketIfAlive({ reasons.add(reason) }, { reasons.remove(reason) })
    }
  }

  val globalSuppressor = Suppressor()

  companion object {
    private val instances = Collections.synchronizedMap(WeakHashMap<ClientAppSession, BackendMarkupSuppressors>())

    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = instances.computeIfAbsent(session) { BackendMarkupSuppressors() }
  }
}
