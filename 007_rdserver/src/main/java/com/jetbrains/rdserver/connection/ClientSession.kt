package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rdserver.session.ConnectionHandler
import com.jetbrains.rdserver.session.ConnectionState
import java.util.concurrent.CompletableFuture

/** The host side of a client's session: it asks the host's user about new connections and hears when they close. */
interface ClientSession {
    fun askForConfirmationIfNeeded(connectionId: String, config: ConnectionConfig, wire: Wire, result: CompletableFuture<ConnectionState>)

    fun onConnectionClosed(handler: ConnectionHandler)
}

/** Identifies a connection and the remote peer that opens it. */
data class ConnectionConfig(val connectionId: String, val remoteId: String)
