// Stand-in for the host's port-configuration predicates (function form).
@file:JvmName("PortConfigurationPredicates")
package com.jetbrains.rd.platform.codeWithMe.portForwarding

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.TcpForwarding &&
  configuration !is PortConfiguration.PerClientTcpForwarding &&
  configuration !is PortConfiguration.PerClientTcpReversedForwarding

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.PerClientTcpForwarding

fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.PerClientTcpReversedForwarding

fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure
