package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/** Data of a client's action context that only the backend knows. */
object BackendDataKeys {
  val PROJECT_SESSION: DataKey<ClientProjectSession> = DataKey.create("backend.projectSession")
  val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}
