/*
 * Runs an initializer for each state of a connection-info flow under one shared lifetime, ending
 * that lifetime when collection stops.
 */
package com.jetbrains.thinclient.flow

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ConnectionInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class LifetimeCoroutine(
    private val flow: StateFlow<ConnectionInfo>,
    private val initializer: ConnectionInitializer,
) {

    // Collection never completes normally; the lifetime is terminated once it is cancelled or fails.
    suspend fun run(): Nothing {
        val definition = LifetimeDefinition()
        try {
            val lifetime = definition.lifetime
            coroutineScope {
                // StateFlow delivers its current value first and skips repeated equal values;
                // every call gets the same lifetime, not one per value.
                flow.collect { value -> initializer.init(lifetime, value) }
            }
        } finally {
            definition.terminate()
        }
    }
}
