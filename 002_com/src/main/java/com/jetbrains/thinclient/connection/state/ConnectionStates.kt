package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

/** The thin client's connection state: what the connection code moves it to, and waits on. */
class ConnectionStates private constructor() {
  private val stateHandler: ConnectionStateHandler = object : ConnectionStateHandler(CoroutineScope(SupervisorJob() + Dispatchers.Default)) {
    override val clientPrefix: String = "thin client"

    override suspend fun handleConnectionState(state: ConnectionStateKind) {}

    override suspend fun showExitDialog(exitCode: Int, message: String?) = emitState(ConnectionStateKind.Terminated(exitCode, message))
  }

  fun current(): CurrentConnection = CurrentConnection(stateHandler)

  class CurrentConnection internal constructor(private val handler: ConnectionStateHandler) {
    /** Waits until the connection is closed or terminated, and gives that state. */
    suspend fun awaitClose(): ConnectionStateKind =
      handler.sharedStateFlow.first { it is ConnectionStateKind.Closed || it is ConnectionStateKind.Terminated }
  }

  companion object {
    private val states by lazy { ConnectionStates() }

    fun getInstance(): ConnectionStates = states

    val handler: ConnectionStateHandler get() = states.stateHandler
  }
}
