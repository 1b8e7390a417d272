package com.intellij.platform.split.connection.u.u.u

import com.intellij.platform.split.connection.u.c
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.ReceiveChannel

/** Accepts the wires a transport opens, one at a time, while its lifetime lasts. */
class y(private val lifetime: Lifetime) {
  private var wires: ReceiveChannel<c>? = null

  fun u(wires: ReceiveChannel<c>) {
    this.wires = wires
    lifetime.onTermination { wires.cancel() }
  }

  suspend fun u(lifetime: Lifetime): c {
    val source = wires ?: throw IllegalStateException("No transport gives wires")
    val wire = source.receive()
    lifetime.onTermination { wire.close() }
    return wire
  }
}
