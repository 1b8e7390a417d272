package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  /** The TCP port numbers a forwarded port may have. */
  val validPortsRange: IntRange = 1..65535
}
