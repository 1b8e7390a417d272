package com.jetbrains.rdserver.core

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// Told of a client's session as it starts.
interface RemoteClientSessionListener {
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl)
}
