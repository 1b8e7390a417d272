package com.intellij.platform.split.connection.u.u.u

import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.ReceiveChannel

/** Accepts the wires a transport opens, one at a time, while its lifetime lasts. */
class WireAcceptor(private val lifetime: Lifetime) {
  private var wires: ReceiveChannel<Wire>? = null

  fun listen(wires: ReceiveChannel<Wire>) {
    this.wires = wires
    lifetime.onTermination { wires.cancel() }
  }

  suspend fun next(lifetime: Lifetime): Wire {
    val source = wires ?: throw IllegalStateException("No transport gives wires")
    val wire = source.receive()
    lifetime.onTermination { wire.close() }
    return wire
  }
}
