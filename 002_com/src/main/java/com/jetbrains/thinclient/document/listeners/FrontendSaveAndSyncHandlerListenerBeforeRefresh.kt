/*
 * Acts as a suspending callback over a coroutine scope it never uses; each call looks up the
 * frontend session and submits one new refresh request.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a [FrontendRefreshRequest] through the frontend app session, if there is one.
 */
internal class FrontendSaveAndSyncHandlerListenerBeforeRefresh : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Without a session the call returns quietly and sends nothing.
    val session = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
  }
}
