package com.jetbrains.rdserver.ports

/** A port that the host listens on: [port] 0 lets the system choose a free one. */
sealed class HostPort(val port: Int)

class FixedPort(port: Int) : HostPort(port)

class AnyFreePort : HostPort(0)

object HostPorts {
  /** The unattended host takes whatever port is free unless one is given on the command line. */
  val UNATTENDED: HostPort = AnyFreePort()
}
