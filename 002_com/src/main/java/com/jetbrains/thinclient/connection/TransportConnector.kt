/*
 * Opens transports by URI scheme. The opener registered for the scheme fills an unbounded wire
 * channel, and the returned Transport hands that channel out for reading. The channel is closed
 * when the lifetime ends, so readers stop then. HandshakeSettings builds the frontend's handshake
 * parameters from a fixed protocol version and the running Java version.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.ConcurrentHashMap

/** An open transport: the wires it carries. */
class Transport(private val wires: ReceiveChannel<Wire>) {
  fun u(): ReceiveChannel<Wire> = wires
}

/** Opens transports to a connection's target; each URI scheme has its opener. */
object TransportConnector {
  fun interface Opener {
    suspend fun open(lifetime: Lifetime, settings: ConnectionSettings, wires: Channel<Wire>)
  }

  private val openers = ConcurrentHashMap<String, Opener>()

  fun register(scheme: String, opener: Opener) {
    // A second registration for the same scheme replaces the first.
    openers[scheme] = opener
  }

  suspend fun connect(lifetime: Lifetime, settings: ConnectionSettings, proxy: Any?): Transport {
    val scheme = settings.uri().scheme
    // A scheme with no registered opener fails here, before any channel is made.
    val opener = openers[scheme] ?: throw com.jetbrains.thinclient.connection.errors.ConnectionFailedException("No transport for $scheme")
    val wires = Channel<Wire>(Channel.UNLIMITED)
    lifetime.onTermination { wires.close() }
    opener.open(lifetime, settings, wires)
    return Transport(wires)
  }
}

/** The parameters the frontend offers in a handshake. */
class HandshakeSettings private constructor(private val parameters: Map<String, String>) {
  fun parameters(): Map<String, String> = parameters

  companion object {
    fun current(): HandshakeSettings =
      HandshakeSettings(mapOf("protocolVersion" to "1", "javaVersion" to System.getProperty("java.version")))
  }
}
