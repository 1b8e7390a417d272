package com.intellij.platform.split.connection.u.y

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.u.Wire

/** The outcome of a handshake: accepted or declined. */
sealed interface HandshakeResult

class HandshakeAccepted(val clientId: ClientId) : HandshakeResult

class HandshakeDeclined(val reason: String) : HandshakeResult

/** The peer's answer to a handshake on a wire. */
fun interface HandshakePeer {
  fun answer(clientId: ClientId, parameters: Map<String, String>): HandshakeResult?
}

/** Runs the handshake on a wire: the peer registered for the wire's name answers; no peer, no answer. */
object Handshake {
  private val peers = java.util.concurrent.ConcurrentHashMap<String, HandshakePeer>()

  fun register(wireName: String, peer: HandshakePeer) {
    peers[wireName] = peer
  }

  fun run(clientId: ClientId, parameters: Map<String, String>, wire: Wire): HandshakeResult? =
    peers[wire.getName()]?.answer(clientId, parameters)
}
