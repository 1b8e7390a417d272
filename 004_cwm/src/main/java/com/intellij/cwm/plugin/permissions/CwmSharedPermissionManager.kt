package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The permissions each guest of the project holds. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.computeIfAbsent(session.clientId) { ClientPermissionModel() }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.getService(CwmSharedPermissionManager::class.java)
  }
}

/** The permissions granted to one guest, by name. */
class ClientPermissionModel {
  val granted: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** The granted permissions in a stable order, as usage statistics report them. */
fun ClientPermissionModel.toStatisticsData(): List<String> = granted.sorted()
