// Stand-in for the IDE host's SaveAndSyncHandlerListener topic interface.
package com.intellij.ide

import com.intellij.util.messages.Topic

/**
 * A topic listener told before refresh and save.
 */
interface SaveAndSyncHandlerListener {
  companion object {
    @JvmField
    val TOPIC: Topic<SaveAndSyncHandlerListener> = Topic(SaveAndSyncHandlerListener::class.java)
  }

  suspend fun beforeRefresh() {}
  suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}
