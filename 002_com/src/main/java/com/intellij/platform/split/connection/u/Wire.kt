package com.intellij.platform.split.connection.u

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.Property

/** A wire: one named, stateful channel of a connection, or the connection's policy that wires are attached to. */
open class Wire(private val name: String, private val clientId: ClientId) {
  private val state = Property<WireState>(Connecting)
  private var attached: Wire? = null
  private val attachLifetimes = SequentialLifetimes(Lifetime.Eternal)

  fun getName(): String = name

  fun clientId(): ClientId = clientId

  fun state(): Property<WireState> = state

  /** Attaches [wire]: its states become this one's. */
  fun attach(wire: Wire) {
    attached = wire
    wire.state.advise(attachLifetimes.next()) { state.value = it }
  }

  /** Marks the attached wire connected. */
  fun markConnected() {
    if (attached != null) state.value = Connected
  }

  /** Closes this wire. */
  fun close() {
    state.value = Disconnected
  }
}
