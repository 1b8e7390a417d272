package com.intellij.platform.split.connection.heartbeat.timeout

import kotlinx.coroutines.CoroutineScope

// Coroutine body that waits for a ping within the registry's lifetime and timeout.
internal class AwaitPingLambda(private val wireRegistry: WireRegistry) {
    suspend operator fun invoke(scope: CoroutineScope) {
        wireRegistry.checkTimeouts(wireRegistry.lifetime, wireRegistry.resolveConfiguredTimeout())
    }
}
