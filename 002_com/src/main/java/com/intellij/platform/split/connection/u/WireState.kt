package com.intellij.platform.split.connection.u

/** The state of a wire: connecting, connected, failed, closed by the peer or disconnected. */
sealed class WireState

object Connecting : WireState() {
  @JvmStatic val v: Connecting get() = this
  override fun toString() = "Connecting"
}

object Connected : WireState() {
  @JvmStatic val v: Connected get() = this
  override fun toString() = "Connected"
}

object Disconnected : WireState() {
  override fun toString() = "Disconnected"
}

/** The wire failed. */
class Failed(val cause: Throwable) : WireState() {
  override fun toString() = "Failed: ${cause.message}"
}

/** The peer closed the wire. */
class ClosedByPeer(val reason: String) : WireState() {
  override fun toString() = "Closed: $reason"
}
