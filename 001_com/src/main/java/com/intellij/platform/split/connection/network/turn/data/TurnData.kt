package com.intellij.platform.split.connection.network.turn.data

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A TURN allocation: its relayed address, the lifetime it lives in, and whether it is due for a refresh. */
interface AllocationInfo {
  val relayedAddress: InetSocketAddress
  val lifetime: Lifetime
  val isRefreshRequired: Boolean
}

/** A channel bound to a peer; due for a new binding when [isRefreshRequired]. */
interface ChannelInfo {
  val channelNumber: Int
  val peerAddress: InetSocketAddress
  val isRefreshRequired: Boolean
}
