package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.impl.ClientConnection
import com.intellij.platform.split.connection.impl.transport.info.TransportInfo
import java.util.concurrent.ConcurrentHashMap

/** The backend's hub of connected clients: each client's context and the identity of the client behind each transport. */
class ConnectionManager {
  private val registry = ClientRegistry()
  private val identities = ConcurrentHashMap<TransportInfo, ClientIdentity>()

  fun clientRegistry(): ClientRegistry = registry

  fun clientIdentity(transportInfo: TransportInfo): ClientIdentity =
    identities[transportInfo] ?: throw IllegalStateException("No client connected over $transportInfo")

  /** Called by the connection layer once a client's handshake is done. */
  fun clientConnected(clientId: ClientId, connection: ClientConnection, identity: ClientIdentity) {
    registry.contexts[clientId] = ClientContext(ClientChannel(connection))
    connection.transportInfo()?.let { identities[it] = identity }
  }

  /** Called by the connection layer when a client's connection ends. */
  fun clientDisconnected(clientId: ClientId) {
    val context = registry.contexts.remove(clientId) ?: return
    context.channel().connection().transportInfo()?.let { identities.remove(it) }
  }
}

/** The contexts of the clients that are connected now. */
class ClientRegistry {
  internal val contexts = ConcurrentHashMap<ClientId, ClientContext>()

  fun clientContext(clientId: ClientId): ClientContext =
    contexts[clientId] ?: throw IllegalStateException("$clientId is not connected")
}

/** What the backend holds for one connected client. */
class ClientContext(private val channel: ClientChannel) {
  fun channel(): ClientChannel = channel
}

/** The channel to one client. */
class ClientChannel(private val connection: ClientConnection) {
  fun connection(): ClientConnection = connection
}

/** Who a client is, as far as usage reports may tell. */
class ClientIdentity(private val anonymizedInstallId: String) {
  fun anonymizedInstallId(): String = anonymizedInstallId
}
