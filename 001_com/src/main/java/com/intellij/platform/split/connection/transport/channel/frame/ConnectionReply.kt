package com.intellij.platform.split.connection.transport.channel.frame

import java.nio.ByteBuffer

/** A frame's content: one kind byte, then the payload. */
sealed class ConnectionReply {
  protected abstract val kind: Byte

  protected open val payload: ByteArray
    get() = ByteArray(0)

  /** The encoded frame, ready to be read. */
  fun allocateReadBuffer(): ByteBuffer {
    val body = payload
    return ByteBuffer.allocate(1 + body.size).put(kind).put(body).flip()
  }
}

/** A frame that carries data for the receiver. */
class ConnectionResponse(public override val payload: ByteArray) : ConnectionReply() {
  override val kind: Byte get() = TransportFactory.RESPONSE

  override fun toString(): String = "ConnectionResponse(${payload.size} bytes)"
}

/** A frame that only keeps the line busy; receivers skip it. */
object IgnoredReply : ConnectionReply() {
  override val kind: Byte get() = TransportFactory.IGNORED

  override fun toString(): String = "IgnoredReply"
}

/** Decodes frames written by [ConnectionReply.allocateReadBuffer]. */
object TransportFactory {
  internal const val RESPONSE: Byte = 0
  internal const val IGNORED: Byte = 1

  fun decode(buffer: ByteBuffer): ConnectionReply {
    require(buffer.hasRemaining()) { "Empty frame" }
    return when (val kind = buffer.get()) {
      RESPONSE -> ConnectionResponse(ByteArray(buffer.remaining()).also { buffer.get(it) })
      IGNORED -> IgnoredReply
      else -> throw IllegalArgumentException("Unknown frame kind $kind")
    }
  }
}

/** A frame of another kind than [expected] arrived. */
class UnexpectedFrameException(expected: Class<*>, frame: ConnectionReply) :
  Exception("Expected ${expected.simpleName}, got $frame")
