package com.intellij.platform.split.connection.lifecycle

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.transport.channel.status.EndpointTransport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Holds the transport creators and races them. */
interface TransportRegistry {
  fun getCreators(): List<TransportSpec>
  fun addCreator(creator: TransportSpec)
  fun addCreators(creators: List<TransportSpec>)
  fun getCreatorsByType(transportType: TransportType): List<TransportSpec>
  suspend fun connectAll(lifetime: Lifetime): TransportInfo
}

/** Creates one transport of [type]; null when it cannot. */
interface TransportSpec {
  val type: TransportType
  val name: String
  suspend fun create(lifetime: LifetimeDefinition): TransportInfo?
}

/** A created transport: it becomes ready (or not) through [await], and is registered on its [endpoint] when it wins. */
interface TransportInfo {
  val name: String
  val transportType: TransportType
  val endpoint: Endpoint
  val lifetimeDefinition: LifetimeDefinition
  var attempt: Int

  suspend fun await(): Any?

  interface Endpoint {
    fun register(transport: EndpointTransport)
  }
}

internal object ConnectionLog {
  val logger: Logger = Logger.getInstance(TransportRegistry::class.java)
}

internal val logger: Logger
  get() = ConnectionLog.logger
