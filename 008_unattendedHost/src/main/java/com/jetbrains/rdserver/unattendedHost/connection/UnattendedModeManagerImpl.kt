package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.components.service
import com.jetbrains.rdserver.ports.HostPort
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel

/** Holds the unattended (headless) mode of the host and the socket that remote clients join through. */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  @Volatile
  private var channel: ServerSocketChannel? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Opens the socket that clients join through, on [address] (loopback when none is given) and [port]. */
  fun initUnattendedMode(address: InetAddress?, port: HostPort) {
    channel = ServerSocketChannel.open().bind(InetSocketAddress(address ?: InetAddress.getLoopbackAddress(), port.port))
  }

  /** The link that a client uses to join this host directly, once the socket is open. */
  fun remoteDevDirectLink(): String? {
    val bound = channel?.localAddress as? InetSocketAddress ?: return null
    return "tcp://${bound.hostString}:${bound.port}"
  }

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = service()

    /** Trusting every project is the unattended host's default: nobody sits at it to confirm. */
    val shouldTrustAllProjects: Boolean
      get() = System.getProperty("unattended.trust.all.projects", "true").toBoolean()

    /** Reads "true"/"false" and the numerics "1"/"0"; anything else is no value. */
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
