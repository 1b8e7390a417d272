package com.jetbrains.rdserver.toolWindow

/** Guards the backend tool windows' work: a non-null token makes them skip it; this backend sets none. */
internal object BackendToolWindowHost {
  fun guardToken(): Any? = null
}
