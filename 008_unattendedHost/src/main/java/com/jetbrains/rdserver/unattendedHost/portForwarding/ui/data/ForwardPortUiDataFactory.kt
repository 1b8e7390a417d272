/*
 * Picks the kind of port-forwarding tab row for one forwarded port from that port's configuration.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  /** The tab row for [port]: reverse, exposed (with its URL) or direct, by the port's configuration. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val configuration = port.configuration
    // The branches are checked in order, so a per-client reversed configuration becomes a reverse
    // row even if it is also a UrlExposure.
    return when {
      configuration.isPerClientReversedForwardedPort -> ForwardedReversePortUiData(lifetime, port)
      // The `is` check smart-casts the local configuration, which lets its exposedUrl be read
      // here. Any configuration not matched above becomes a direct row.
      configuration is PortConfiguration.UrlExposure -> ForwardedExposedPortUiData(lifetime, port, configuration.exposedUrl)
      else -> ForwardedDirectPortUiData(lifetime, port)
    }
  }
}
