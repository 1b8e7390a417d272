package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

/** How the backend shows the debugger to a client. */
object BackendDebuggerHost {
  /** This backend has no LUX debugger: every client gets the debugger tool window the usual way. */
  @Suppress("UNUSED_PARAMETER")
  fun useLuxDebugger(session: ClientAppSession): Boolean = false
}
