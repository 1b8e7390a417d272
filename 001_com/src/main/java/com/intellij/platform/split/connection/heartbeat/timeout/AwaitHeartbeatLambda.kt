package com.intellij.platform.split.connection.heartbeat.timeout

import kotlinx.coroutines.CoroutineScope

// Coroutine body that waits for a heartbeat within the registry's lifetime and timeout.
internal class AwaitHeartbeatLambda(private val wireRegistry: WireRegistry) {
    suspend operator fun invoke(scope: CoroutineScope) {
        wireRegistry.checkExpiredEntries(wireRegistry.lifetime, wireRegistry.resolveConfiguredTimeout())
    }
}
