package com.jetbrains.thinclient.connection.state

import com.intellij.platform.split.connection.status.ConnectionStateHolder
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlin.system.exitProcess

/**
 * The thin client's connection-state machine: states it is handed go through [ConnectionStateHolder]'s transition
 * rules; a subclass names the connection ([clientPrefix]), handles each state it enters and shows the exit dialog.
 */
abstract class ConnectionStateHandler(scope: CoroutineScope) : ConnectionStateHolder(scope) {
  abstract val clientPrefix: String

  abstract suspend fun handleConnectionState(state: ConnectionStateKind)

  abstract suspend fun showExitDialog(exitCode: Int, message: String?)

  final override val connectionName: String get() = clientPrefix

  final override suspend fun onStateChanged(state: ConnectionStateKind) = handleConnectionState(state)

  final override suspend fun terminate(exitCode: Int, message: String?) = showExitDialog(exitCode, message)

  suspend fun processState(state: ConnectionStateKind) = emitState(state)

  suspend fun transitionTo(state: ConnectionStateKind) = emitState(state)

  protected fun connectionCodeOf(exitCode: Int): ConnectionCode = ConnectionCode.of(exitCode)

  /** Once the guest has seen how the connection ended, the client process ends with the connection's exit code. */
  protected open fun handleExitCode(exitCode: Int) {
    exitProcess(exitCode)
  }
}
