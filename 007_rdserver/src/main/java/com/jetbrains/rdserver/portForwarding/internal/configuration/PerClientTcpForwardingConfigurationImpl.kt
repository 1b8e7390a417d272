package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

/** What a per-client port asks for. */
class PerClientPortAttributes(val preferredPortNumber: Int)

/** A port forwarded from the host to one client. */
class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientPortAttributes) : PortConfiguration.PerClientTcpForwarding()

/** A port forwarded from one client to the host. */
class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientPortAttributes) :
  PortConfiguration.PerClientTcpReversedForwarding()
