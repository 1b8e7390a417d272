package com.jetbrains.thinclient.connection.state

import com.intellij.platform.split.connection.status.ConnectionStateHolder
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope

/** The thin client's connection-state machine: states it is handed go through [ConnectionStateHolder]'s transition rules. */
abstract class ConnectionStateHandler(scope: CoroutineScope) : ConnectionStateHolder(scope) {
  suspend fun processState(state: ConnectionStateKind) = emitState(state)

  suspend fun transitionTo(state: ConnectionStateKind) = emitState(state)
}
