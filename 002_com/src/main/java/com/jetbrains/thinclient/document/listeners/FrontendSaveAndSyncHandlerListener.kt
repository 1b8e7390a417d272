/*
 * Hooks the host's refresh and save events and runs a forwarding step for each inside its own
 * coroutine scope. Each callback therefore returns only after every child coroutine that step
 * starts has finished.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import kotlinx.coroutines.coroutineScope

/** The host's save/refresh listener: forwards both to the backend. */
internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  override suspend fun beforeRefresh() {
    coroutineScope { FrontendSaveAndSyncHandlerListenerBeforeRefresh().invoke(this) }
  }

  override suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    coroutineScope { FrontendSaveAndSyncHandlerListenerBeforeSave(task, forceExecuteImmediately).invoke(this) }
  }
}
