package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a [FrontendSaveSettingsRequest] through the frontend app session, if there is one,
 * passing on whether all settings are to be saved and whether to execute immediately.
 */
internal class FrontendSaveAndSyncHandlerListenerBeforeSave(
  private val task: SaveAndSyncHandler.SaveTask,
  private val forceExecuteImmediately: Boolean,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val session = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor
      .getInstance(session)
      .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
