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
