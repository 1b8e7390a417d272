/*
 * Keeps one shared connected flag in a StateFlow that starts at false. setConnected replaces the
 * value, and collectors of isConnected receive the latest value.
 */
package com.intellij.platform.split.connection.status

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the frontend is connected to its backend now. */
class ConnectionStatus private constructor() {
  private val connected = MutableStateFlow(false)

  /**
   * The flow is exposed read-only, so only setConnected changes it.
   */
  val isConnected: StateFlow<Boolean> get() = connected

  fun setConnected(value: Boolean) {
    connected.value = value
  }

  companion object {
    private val instance = ConnectionStatus()

    fun getInstance(): ConnectionStatus = instance
  }
}
