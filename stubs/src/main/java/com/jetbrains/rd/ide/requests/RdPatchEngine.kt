// Stand-in for the RPC framework's patch engine: collects a client's changes into sessions of pushed items.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.ide.model.RdPatchItem
import kotlinx.coroutines.CompletableDeferred

class RdPatchEngine {
  class PatchSession(val details: String) {
    internal val completed = CompletableDeferred<Unit>()
    val items = ArrayList<RdPatchItem>()

    suspend fun awaitCompleted() = completed.await()
  }

  class SessionToken(val session: PatchSession)

  class ChangeScope(private val engine: RdPatchEngine) {
    fun pushChange(item: RdPatchItem) {
      engine.currentSession?.items?.add(item)
    }
  }

  var currentSession: PatchSession? = null
    private set

  val currentChangeScope = ChangeScope(this)

  @Suppress("UNUSED_PARAMETER")
  fun openAccumulatingSession(accumulating: Boolean, details: String, reason: ChangeReason, command: Class<*>?, session: ClientAppSession): SessionToken {
    val patchSession = PatchSession(details)
    currentSession = patchSession
    return SessionToken(patchSession)
  }

  @Suppress("UNUSED_PARAMETER")
  fun closeCurrentSession(details: String) {
    currentSession?.completed?.complete(Unit)
    currentSession = null
  }
}
