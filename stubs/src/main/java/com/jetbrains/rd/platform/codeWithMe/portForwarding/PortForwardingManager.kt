// Stand-in for the host's port-forwarding manager API: the manager, its results, a port's presentation and the conflict exception.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortForwardingManager {
  fun isPortForwardingEnabled(): Boolean
  fun removePort(port: ForwardedPort): Boolean
  fun getPorts(label: String): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
}

open class PortPresentation

class PortAlreadyForwardedException(message: String, val conflictingPort: ForwardedPort) : RuntimeException(message)

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  abstract class Error(val message: String) : PortForwardingResult()

  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")

  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding of port $portNumber was declined")
}
