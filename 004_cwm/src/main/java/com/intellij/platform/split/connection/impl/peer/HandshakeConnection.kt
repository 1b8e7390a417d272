package com.intellij.platform.split.connection.impl.peer

/** A connection that began with a handshake. */
interface HandshakeConnection {
  /** The handshake, once it is done. */
  fun handshake(): Handshake?
}

/** What the peer sent in its handshake. */
class Handshake(private val payload: Any?) {
  fun payload(): Any? = payload
}
