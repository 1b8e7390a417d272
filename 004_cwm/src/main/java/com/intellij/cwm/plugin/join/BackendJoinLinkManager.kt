package com.intellij.cwm.plugin.join

import com.intellij.cwm.licensing.JoinLinkConfig
import com.intellij.openapi.project.Project

/** The project's join-link session on the host: its id once a link is published, and the link's data. */
class BackendJoinLinkManager(private val project: Project) {
  @Volatile var currentSessionId: String? = null

  val joinLinkData: Any get() = JoinLinkConfig.forProject(project)

  companion object {
    fun getInstance(project: Project): BackendJoinLinkManager = project.getService(BackendJoinLinkManager::class.java)
  }
}
