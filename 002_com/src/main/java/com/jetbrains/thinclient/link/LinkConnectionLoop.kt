package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.flow.ConnectionInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URI

/** A request to the link loop. */
sealed interface LinkRequest

/** Follows the join links it is handed: connects to each new one and disconnects on request. */
class LinkConnectionLoop(val userName: String, private val scope: CoroutineScope) {
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  object Disconnect : LinkRequest

  class NewConnection(val url: URI) : LinkRequest

  suspend fun run(requests: Flow<LinkRequest>) {
    requests.collect(ConnectionTrackerCollector(kotlin.jvm.internal.Ref.ObjectRef(), kotlin.jvm.internal.Ref.ObjectRef(), this, scope))
  }

  fun terminate() {
    scope.cancel()
  }

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Runs a started connection with the targets of [urlFlow]. */
internal suspend fun trackConnection(loop: LinkConnectionLoop, urlFlow: MutableStateFlow<ConnectionInfo>, connection: ConnectionInitializer) {
  connection.connect(urlFlow, loop.userName)
}
