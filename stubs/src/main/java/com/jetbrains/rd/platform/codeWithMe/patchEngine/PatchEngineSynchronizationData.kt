// Stand-in for the RPC framework's patch-engine synchronisation data: the last request the frontend queued.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
