// Stand-in for the host RPC framework's connection state kinds.
package com.jetbrains.rd.platform.codeWithMe.comms.state

sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind()
  object Connecting : ConnectionStateKind()
  object Faulted : ConnectionStateKind()
  object Connected : ConnectionStateKind()
  object Closed : ConnectionStateKind()
  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()
  // The reason is the plug-in's own decline reason, which the host does not know by type.
  data class Declined(val reason: Any) : ConnectionStateKind()
}
