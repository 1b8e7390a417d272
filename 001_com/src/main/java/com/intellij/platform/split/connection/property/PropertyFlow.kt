/*
 * Adapts an ObservableProperty into a cold Flow: each collection makes its own subscription and
 * drops it when the collection ends.
 */
package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/** The values of [property]: its current one, then every change, while collected. */
class PropertyFlow(private val property: ObservableProperty) : Flow<ConnectionState> {
  override suspend fun collect(collector: FlowCollector<ConnectionState>) {
    callbackFlow {
      val lifetime = LifetimeDefinition()
      // The subscription lives exactly as long as this producer, through the lifetime created just
      // above.
      property.advise(lifetime) { trySend(it) }
      // Suspends until the collector completes or is cancelled, then ends the lifetime, which
      // removes the subscription.
      awaitClose { lifetime.terminate() }
    }.buffer(Channel.UNLIMITED).collect(collector)
  }
}
