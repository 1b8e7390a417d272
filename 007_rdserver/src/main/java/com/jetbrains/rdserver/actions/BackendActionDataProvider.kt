package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.extensions.ExtensionPointName

/** Adds data to the context of an action that a client runs on the backend. */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP_NAME: ExtensionPointName<BackendActionDataProvider> = ExtensionPointName.create("com.intellij.backendActionDataProvider")
  }
}
