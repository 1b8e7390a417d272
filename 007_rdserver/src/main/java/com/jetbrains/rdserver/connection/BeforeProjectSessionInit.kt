/*
 * Captures a listener, lifetime definition and project session so a later call can pass them to
 * the listener's beforeProjectSessionInitialized.
 */
package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class BeforeProjectSessionInit(
    private val listener: RemoteClientSessionListener,
    private val lifetimeDefinition: LifetimeDefinition,
    private val projectSession: RemoteProjectSessionImpl,
) {
    /**
     * Operator invoke lets callers write hook(); each call notifies again.
     */
    operator fun invoke() {
        listener.beforeProjectSessionInitialized(lifetimeDefinition, projectSession)
    }
}
