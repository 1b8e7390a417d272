package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

object ForwardedPortUtil {
  /** A TCP port that the host forwards for everyone, not one that a user asked for (per-client or exposed). */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = isGlobalForwardedPort(port.configuration)
}
