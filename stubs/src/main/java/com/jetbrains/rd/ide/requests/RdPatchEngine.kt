// Stand-in for the RPC framework's patch engine: collects a client's changes into sessions of pushed items.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchItem
import kotlinx.coroutines.CompletableDeferred

class RdPatchEngine : PatchEngine {
  class PatchSession(val details: String, val changeScope: ChangeScope) {
    internal val completed = CompletableDeferred<Unit>()
    val items = ArrayList<RdPatchItem>()

    suspend fun awaitCompleted() = completed.await()

    /** The changes pushed so far as one patch; the session starts empty again. */
    fun buildPatchAndClear(): RdPatch = RdPatch(items.toList()).also { items.clear() }
  }

  /** Closing the token closes the engine's current session. */
  class SessionToken(val session: PatchSession, private val engine: RdPatchEngine) : AutoCloseable {
    override fun close() = engine.closeCurrentSession(session.details)
  }

  class ChangeScope(private val engine: RdPatchEngine) {
    fun pushChange(item: RdPatchItem) {
      engine.currentSession?.items?.add(item)
    }
  }

  var currentSession: PatchSession? = null
    private set

  val currentChangeScope = ChangeScope(this)

  override val hasActivePatch: Boolean get() = currentSession != null

  fun softAssertThereIsNoActivePatch(details: String) {
    if (hasActivePatch) Logger.getInstance(PatchEngine::class.java).error("a patch session is open at $details: ${currentSession?.details}")
  }

  @Suppress("UNUSED_PARAMETER")
  fun openAccumulatingSession(accumulating: Boolean, details: String, reason: ChangeReason, command: Class<*>?, session: ClientAppSession): SessionToken =
    openAccumulatingSession(accumulating, details)

  @Suppress("UNUSED_PARAMETER")
  fun openAccumulatingSession(accumulating: Boolean, details: String): SessionToken {
    val patchSession = PatchSession(details, currentChangeScope)
    currentSession = patchSession
    return SessionToken(patchSession, this)
  }

  @Suppress("UNUSED_PARAMETER")
  fun closeCurrentSession(details: String) {
    currentSession?.completed?.complete(Unit)
    currentSession = null
  }
}
