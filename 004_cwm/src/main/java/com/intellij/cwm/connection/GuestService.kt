/*
 * Counts the project's client sessions of the guest kind, afresh on each call.
 */
package com.intellij.cwm.connection

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** The guests of a project. */
class GuestService(private val project: Project) {
  fun guestCount(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
