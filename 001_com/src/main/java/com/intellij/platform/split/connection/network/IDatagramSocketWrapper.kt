package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A UDP socket shared by several users: each takes the packets from the addresses it asks for. */
interface IDatagramSocketWrapper {
  val localAddress: InetSocketAddress

  /** Calls [handler] with each packet that comes from [address] while [lifetime] lives. */
  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)

  /** Calls [handler] with each packet from an address nobody asked for, while [lifetime] lives. */
  fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit)

  fun send(bytes: ByteArray, address: InetSocketAddress)
}
