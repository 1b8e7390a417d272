package com.jetbrains.rdserver.core

import kotlinx.coroutines.CoroutineScope

// A remote client's session in one project.
open class RemoteProjectSessionImpl {
  /** Creates the per-client services that must exist before the client works; their services are created on first use here. */
  open suspend fun preloadServices(scope: CoroutineScope) {
  }
}
