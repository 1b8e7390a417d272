// Stand-in for the host's port-forwarding API: ports, configurations and directions.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  val targetPortNumber: Int
  val counterpartPortNumber: Int?
  val labels: Set<String>
  val configuration: PortConfiguration
}

enum class PortDirectionType { DIRECT, REVERSED }

enum class PortType { TCP }

abstract class PortConfiguration {
  open class UrlExposure(val exposedUrl: String) : PortConfiguration()
  open class TcpForwarding(val type: PortType = PortType.TCP) : PortConfiguration()
  open class PerClientTcpForwarding : TcpForwarding()
  open class PerClientTcpReversedForwarding : TcpForwarding()
}
