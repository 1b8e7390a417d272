package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Collections
import java.util.WeakHashMap

/** A client's patch engine and the scope its patch sessions run in. */
class BackendPatchEngineHost private constructor() {
  val engine = RdPatchEngine()
  val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  companion object {
    private val hosts = Collections.synchronizedMap(WeakHashMap<ClientAppSession, BackendPatchEngineHost>())

    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = hosts.computeIfAbsent(session) { BackendPatchEngineHost() }
  }
}

/** The patch engine that sends this client's changes. */
fun ClientAppSession.getEngine(): RdPatchEngine = BackendPatchEngineHost.getInstance(this).engine
