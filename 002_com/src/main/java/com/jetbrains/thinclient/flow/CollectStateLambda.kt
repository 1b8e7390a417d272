/*
 * Turns a stream of connection states into a live session, with the lifetime bounding how long the
 * state is observed. The outer initializer stores the session's fingerprint, and a CollectLambda
 * handles the session once it connects.
 */
package com.jetbrains.thinclient.flow

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.SessionRunner
import com.jetbrains.thinclient.connection.StateObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class CollectStateLambda(private val lifetime: Lifetime, private val state: StateFlow<ConnectionInfo>,
                         private val outer: ConnectionInitializer) {
    // Waits for the session, records its fingerprint, then hands it to the runner, which never returns.
    suspend operator fun invoke(scope: CoroutineScope) {
        val session = StateObserver.observeState(lifetime, scope, state)
        // This must come before connect, because the runner never returns and no step after it
        // would run.
        ConnectionInitializer.writeFingerprintFor(outer, session.endpoint().fingerprint())
        SessionRunner.connect(session, CollectLambda(session, null))
    }
}
