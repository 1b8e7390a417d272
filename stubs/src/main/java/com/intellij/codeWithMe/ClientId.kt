// Stand-in for the IDE host's ClientId: names a connected client (the host's own user is the local id).
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ClientId(val value: String) {
  override fun equals(other: Any?): Boolean = other is ClientId && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "ClientId($value)"

  companion object {
    /** The host's own client. */
    @JvmField
    val localId: ClientId = ClientId("Host")

    internal val threadClient = ThreadLocal<ClientId?>()

    /** The client the current thread works for, if one is set. */
    @JvmStatic
    val currentOrNull: ClientId? get() = threadClient.get()

    /** The client the current thread works for; the host's own when none is set. */
    @JvmStatic
    val current: ClientId get() = currentOrNull ?: localId

    @JvmStatic
    fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = threadClient.get()
      threadClient.set(clientId)
      try {
        return action()
      }
      finally {
        threadClient.set(previous)
      }
    }

    @JvmStatic
    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    /** The coroutine context that carries the current client. */
    fun coroutineContext(): CoroutineContext = current.asContextElement()
  }
}

private class ClientIdElement(private val clientId: ClientId) :
  AbstractCoroutineContextElement(ClientIdElement), ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>

  override fun updateThreadContext(context: CoroutineContext): ClientId? =
    ClientId.threadClient.get().also { ClientId.threadClient.set(clientId) }

  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) {
    ClientId.threadClient.set(oldState)
  }
}

/** Makes coroutines run for this client. */
fun ClientId.asContextElement(): CoroutineContext.Element = ClientIdElement(this)
