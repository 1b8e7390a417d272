package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.ObservableProperty
import java.util.concurrent.BlockingDeque

/** A byte stream over QUIC: what came in, what is to go out, a queue that wakes its thread, and its state. */
abstract class QuicStreamTransport {
  abstract fun getName(): String
  abstract fun getReceivedQueue(): BlockingDeque<ByteArray>
  abstract fun getToSendQueue(): BlockingDeque<ByteArray>
  abstract fun getWakeupQueue(): BlockingDeque<Boolean>
  abstract fun getConnected(): ObservableProperty
}

/** The connection did not come up within the idle timeout. */
class QuicTimeoutException(message: String) : Exception(message)

internal val logger: Logger = Logger.getInstance(QuicStreamTransport::class.java)

internal fun describeStateChange(previous: ConnectionState?, current: ConnectionState): String = "$previous -> $current"
