// Stand-in for the IDE host's usage statistics of connections: it records nothing.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId

object CodeWithMeLifecycleUsagesCollector {
  /**
   * Records nothing here, unlike the IDE's collector, which logs each event to usage statistics.
   */
  object CodeWithMeLifecycleLogger {
    fun onConnectionFailed(linkName: String, pingDirect: Int, pingUiThread: Int) {}

    fun onReconnectionFailed(connectionType: String, isReconnect: Boolean, transportType: String, pingDirect: Int, pingUiThread: Int) {}

    fun onReconnectionSucceeded(
      connectionType: String, isReconnect: Boolean, linkName: String, pingDirect: Int, pingUiThread: Int,
      durationMs: Long, transportType: String, flowType: String,
    ) {}

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestCount: Int, permissions: Any?, transportType: Any,
                            isRemoteDevHost: Boolean) {}

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestCount: Int, durationMinutes: Int) {}
  }
}
