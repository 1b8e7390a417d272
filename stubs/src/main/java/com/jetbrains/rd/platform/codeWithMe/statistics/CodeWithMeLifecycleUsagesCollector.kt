// Stand-in for the IDE host's usage statistics of connections: it records nothing.
package com.jetbrains.rd.platform.codeWithMe.statistics

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    fun onConnectionFailed(linkName: String, pingDirect: Int, pingUiThread: Int) {}

    fun onReconnectionFailed(connectionType: String, isReconnect: Boolean, transportType: String, pingDirect: Int, pingUiThread: Int) {}

    fun onReconnectionSucceeded(
      connectionType: String, isReconnect: Boolean, linkName: String, pingDirect: Int, pingUiThread: Int,
      durationMs: Long, transportType: String, flowType: String,
    ) {}
  }
}
