package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.u.Wire
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.flow.CollectLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** The backend end of a session: where it is and who connects. */
class SessionEndpoint(val uri: java.net.URI, val userId: String) {
  fun fingerprint(): ClientFingerprint = ClientFingerprint.from(uri, userId)
}

/** A frontend session to one target, while its lifetime lasts. */
class FrontendSession(val lifetime: Lifetime, val info: ConnectionInfo, private val endpoint: SessionEndpoint) {
  fun endpoint(): SessionEndpoint = endpoint
}

object StateObserver {
  /** Waits for the first connection target and makes the session for it. */
  suspend fun observeState(lifetime: Lifetime, scope: CoroutineScope, state: StateFlow<ConnectionInfo>): FrontendSession {
    val info = state.first()
    return FrontendSession(lifetime, info, SessionEndpoint(info.uri(), ClientIdentity.doUpdate()))
  }
}

internal object SessionRunner {
  /** Runs the session's connection; it ends only when cancelled. */
  suspend fun connect(session: FrontendSession, collect: CollectLambda): Nothing {
    val userId = session.endpoint().userId
    val uri = session.info.uri()
    val policy = Wire(uri.toString(), ClientId(userId))
    val link = LinkInfo(uri.host ?: uri.toString(), uri.scheme ?: "", uri.scheme ?: "")
    collect(ConnectionManager(Connection(session.lifetime, policy, link)))
  }
}
