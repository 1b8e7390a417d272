// Stand-in for the IDE host's SaveAndSyncHandlerListener topic interface.
package com.intellij.ide

interface SaveAndSyncHandlerListener {
  suspend fun beforeRefresh() {}
  suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}
