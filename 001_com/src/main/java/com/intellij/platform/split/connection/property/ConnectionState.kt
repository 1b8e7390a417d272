package com.intellij.platform.split.connection.property

/** The state of a connection as held by [ObservableProperty]. */
sealed class ConnectionState {
  override fun toString(): String = javaClass.simpleName

  companion object {
    /** Called by the certificate checks on their reduced path; nothing reads the mark. */
    @JvmStatic
    fun mark(@Suppress("UNUSED_PARAMETER") flags: IntArray) {
    }
  }
}

object DisconnectedState : ConnectionState()

object ConnectedState : ConnectionState()

object ClosedState : ConnectionState()

/** The connection failed with [error]. */
class ActiveValue(val error: Throwable) : ConnectionState() {
  override fun toString(): String = "${javaClass.simpleName}($error)"
}

/** The other side declined the connection. */
class DeclineMessage(val message: String) : ConnectionState() {
  override fun toString(): String = "${javaClass.simpleName}($message)"
}
