/*
 * Looks up the session user behind a client id among the project's connectable users.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

/** Finds the session users of the project's clients. */
class FollowMeManager(private val project: Project) {
  /**
   * Matches on the raw client id string and takes the first match. It throws IllegalStateException
   * when no registered user has that id.
   */
  fun getUser(clientId: ClientId): RdUserModel =
    UserManager.getInstance(project).connectableUsers.map { it.user }.firstOrNull { it.userId.clientIdValue == clientId.value }
    ?: throw IllegalStateException("No session user for $clientId")

  companion object {
    // One instance per project, from the project's service container.
    fun getInstance(project: Project): FollowMeManager = project.getService(FollowMeManager::class.java)
  }
}
