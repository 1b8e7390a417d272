// Stand-in for the IDE host's ClientId: names a connected client (the host's own user is the local id).
package com.intellij.codeWithMe

class ClientId(val value: String) {
  override fun equals(other: Any?): Boolean = other is ClientId && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "ClientId($value)"

  companion object {
    /** The host's own client. */
    @JvmField
    val localId: ClientId = ClientId("Host")

    private val current = ThreadLocal<ClientId?>()

    /** The client the current thread works for, if one is set. */
    @JvmStatic
    val currentOrNull: ClientId? get() = current.get()
  }
}
