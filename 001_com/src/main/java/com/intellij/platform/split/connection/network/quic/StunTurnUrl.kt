package com.intellij.platform.split.connection.network.quic

/** A STUN or TURN server: its protocol, host and port (the protocol's standard port when none is given). */
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int?) {
  enum class Protocol { STUN, TURN }

  val portNotNull: Int
    get() = port ?: DEFAULT_PORT

  private companion object {
    /** The standard STUN/TURN port over UDP. */
    const val DEFAULT_PORT = 3478
  }
}
