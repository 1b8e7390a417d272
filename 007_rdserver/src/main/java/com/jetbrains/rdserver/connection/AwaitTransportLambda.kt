package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.u.Wire
import com.intellij.platform.split.connection.u.u.u.WireAcceptor
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

/** Waits for the first wire that [transport] opens; the wire lives as long as [definition]. */
internal class AwaitTransportLambda(
    private val transport: WireAcceptor,
    private val definition: LifetimeDefinition,
    private val previous: Wire?,
) : suspend (CoroutineScope) -> Wire {
    override suspend fun invoke(scope: CoroutineScope): Wire = transport.next(definition)
}
