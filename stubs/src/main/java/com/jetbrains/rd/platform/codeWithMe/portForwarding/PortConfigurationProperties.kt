// Stand-in for the host's port-configuration predicates (property form).
@file:JvmName("PortConfigurationProperties")
package com.jetbrains.rd.platform.codeWithMe.portForwarding

val PortConfiguration.isGlobalForwardedPort: Boolean get() = isGlobalForwardedPort(this)
val PortConfiguration.isPerClientDirectForwardedPort: Boolean get() = isPerClientDirectForwardedPort(this)
val PortConfiguration.isPerClientReversedForwardedPort: Boolean get() = isPerClientReversedForwardedPort(this)
val PortConfiguration.isExposedPort: Boolean get() = isExposedPort(this)
