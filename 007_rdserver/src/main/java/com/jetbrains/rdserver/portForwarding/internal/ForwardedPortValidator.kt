package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortValidator {
  /** An error if [port] would take a port number that one of [forwardedPorts] holds on the same side; null if it may be added. */
  fun validatePort(forwardedPorts: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult.Error? {
    val conflicting = with(ForwardedPortsFilter) {
      if (port.configuration.isPerClientReversedForwardedPort) forwardedPorts.filterFrontendForwardedPorts(port.targetPortNumber)
      else forwardedPorts.filterBackendForwardedPorts(port.targetPortNumber)
    }
    return if (conflicting.isEmpty()) null else PortForwardingResult.PortAlreadyForwarded(port.targetPortNumber)
  }
}
