package com.jetbrains.thinclient.flow

import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.FrontendSession
import com.jetbrains.thinclient.connection.ConnectionManager
import com.jetbrains.thinclient.connection.flow.ConnectionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** A started connection that the host runs. */
interface ConnectionHandler : ConnectionResult {
  val clientId: String

  suspend fun start()
}

/** The launch options of a connection: its target, as a flow that later targets replace. */
class HelperForDeveloper {
  fun getLaunchOptions(uri: URI, userName: String): StateFlow<ConnectionInfo> = MutableStateFlow(ConnectionInfo(uri))
}

/** Watches a session's targets through its connection manager. */
internal class CollectLambda(private val session: FrontendSession, private val state: StateFlow<ConnectionInfo>?) {
  suspend operator fun invoke(manager: ConnectionManager): Nothing =
    manager.watchConnectionInfo(state ?: MutableStateFlow(session.info))
}
