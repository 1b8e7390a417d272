package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** Keeps a target's remote side watched while the frontend reconnects to it; it ends when its scope is cancelled. */
internal class RemoteObject(val connectionInfo: ConnectionInfo, val launchScope: CoroutineScope, val scope: CoroutineScope) {
  suspend fun run(): Nothing = awaitCancellation()
}
