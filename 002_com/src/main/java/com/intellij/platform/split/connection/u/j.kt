package com.intellij.platform.split.connection.u

/** The state of a wire: connecting (F), connected (z), failed (a), closed by the peer (r), disconnected (X). */
sealed class j

object F : j() {
  @JvmStatic val v: F get() = this
  override fun toString() = "Connecting"
}

object z : j() {
  @JvmStatic val v: z get() = this
  override fun toString() = "Connected"
}

object X : j() {
  override fun toString() = "Disconnected"
}

/** The wire failed. */
class a(private val cause: Throwable) : j() {
  fun u(): Throwable = cause
  override fun toString() = "Failed: ${cause.message}"
}

/** The peer closed the wire. */
class r(val reason: String) : j() {
  override fun toString() = "Closed: $reason"
}
