// Stand-in for the IDE host's ClientId: names the client (the local one or a guest) that work is done for.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    /** The host's own client. */
    val localId: ClientId = ClientId("Host")

    private val current = ThreadLocal<ClientId?>()

    /** The client the current thread works for, if one is set. */
    val currentOrNull: ClientId? get() = current.get()
  }
}
