package com.intellij.platform.split.connection.heartbeat.timeout

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.heartbeat.client.session.ClientSession
import com.intellij.platform.split.connection.property.ConnectionState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's wire in [WireRegistry]: its negotiation and the moment it went offline ([lastSeen], null while online). */
class WireEntry(val negotiation: Negotiation) {
  @Volatile
  var lastSeen: Long? = null

  /** The negotiated wire: the client's session, the connection it runs on, and the hand-over of a removed entry. */
  interface Negotiation {
    val session: Session
    val connection: Link

    suspend fun passThrough(entry: WireEntry)
  }

  interface Session {
    val id: ClientId
    val name: String
    val displayName: String
    val session: ClientSession?
    /** The session's size in bytes, checked against the registry's size limit. */
    val sizeInBytes: Long
  }

  interface Link {
    val lifetime: Lifetime
    val connected: IPropertyView<Boolean>
    val state: IPropertyView<ConnectionState>
    val currentSession: ClientSession?
  }

  override fun toString(): String = "WireEntry(${negotiation.session.displayName}, lastSeen=$lastSeen)"
}
