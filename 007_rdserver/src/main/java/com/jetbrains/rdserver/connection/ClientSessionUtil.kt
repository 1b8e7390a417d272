package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rd.util.lifetime.Lifetime

/** Starts a client's session on a wire; handed in by the connection manager that opens transports. */
fun interface ClientSessionUtil {
    fun startSession(lifetime: Lifetime, wire: Wire, scheduler: Any, traceEnabled: Boolean)
}
