package com.intellij.cwm.backend.session

import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.ConnectionManager

/** Holds the project's connection hub: the backend's register of connected clients. */
class HubRegistry {
  private val hub = ConnectionManager()

  fun hub(): ConnectionManager = hub

  companion object {
    fun getInstance(project: Project): HubRegistry = project.getService(HubRegistry::class.java)
  }
}
