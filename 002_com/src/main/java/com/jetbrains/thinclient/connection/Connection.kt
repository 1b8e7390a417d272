package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

/** The link a connection goes over: its name, its kind and its transport. */
class LinkInfo(private val name: String, private val kind: String, val transport: String) {
  fun c(): String = name

  fun I(): String = kind
}

/** Round-trip times to the backend, in milliseconds, straight and through its UI thread. */
class PingTracker {
  val pingDirect = Property(0L)
  val pingUiThread = Property(0L)
}

/** One connection of the frontend to a backend. */
class Connection(val lifetime: Lifetime, val policy: Wire, val linkInfo: LinkInfo) {
  val pingTracker = PingTracker()
}
