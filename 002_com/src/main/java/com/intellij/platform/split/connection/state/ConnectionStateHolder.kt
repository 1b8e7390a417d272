package com.intellij.platform.split.connection.state

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager

/** The frontend's current connection, as far as the open projects go. */
class ConnectionStateHolder private constructor() {
  class CurrentConnection internal constructor() {
    /** The project the connection shows, if one is open. */
    fun findProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull()
  }

  fun currentConnection(): CurrentConnection = CurrentConnection()

  companion object {
    @JvmStatic
    val instance = ConnectionStateHolder()
  }
}
