package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

/** A client's LUX connection: adapters bound to it paint for that client while [lifetime] lasts. */
class LuxHostConnection(val session: ClientAppSession, val lifetime: Lifetime) {
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter {
    val graphicsAdapter = LuxGraphicsAdapter(this, model)
    lifetime.onTermination { graphicsAdapter.dispose() }
    return graphicsAdapter
  }

  override fun toString(): String = "LuxHostConnection(${session.clientId})"
}
