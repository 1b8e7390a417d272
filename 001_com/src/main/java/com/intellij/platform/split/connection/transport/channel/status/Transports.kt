package com.intellij.platform.split.connection.transport.channel.status

import com.intellij.platform.split.connection.TransportType

/** A transport that an endpoint can take. */
interface EndpointTransport

/** A transport that tells whether it is ready. */
open class ReadyTransport(val type: TransportType) : EndpointTransport {
  open fun isReady(): Boolean = true
}

interface TransportFactory {
  companion object {
    fun create(type: TransportType): ReadyTransport = ReadyTransport(type)
  }
}
