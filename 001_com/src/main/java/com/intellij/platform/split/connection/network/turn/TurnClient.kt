package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.data.AllocationInfo
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import org.ice4j.TransportAddress
import java.util.concurrent.atomic.AtomicBoolean

/** A TURN client as the keep-alive loop sees it: its allocation, its channels and the requests that refresh them. */
abstract class TurnClient {
  val isKeepAliveThreadRunning = AtomicBoolean(false)

  abstract val socket: Socket

  abstract fun getActiveAllocationOrNull(): AllocationInfo?

  @Throws(TurnError::class)
  abstract fun refreshAllocation()

  @Throws(TurnError::class)
  abstract fun channelBind(channelNumber: Int, peer: TransportAddress)

  interface Socket {
    val peersByChannel: Map<Int, ChannelInfo>
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
  }
}

/** A TURN request was refused or failed. */
class TurnError(message: String) : Exception(message)
