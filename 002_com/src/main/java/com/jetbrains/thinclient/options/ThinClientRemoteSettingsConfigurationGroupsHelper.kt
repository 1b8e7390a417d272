package com.jetbrains.thinclient.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Finds settings pages of the settings dialog by id, for one client session. */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor() {
  /** The page with this id among the project's (and the application's) settings groups, or null. */
  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    ShowSettingsUtilImpl.getConfigurableGroups(project, true).asSequence()
      .flatMap { it.configurables.asSequence() }
      .firstOrNull { it is SearchableConfigurable && it.id == id }

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.computeIfAbsent(session) { ThinClientRemoteSettingsConfigurationGroupsHelper().also { Disposer.register(session) { helpers.remove(session) } } }
  }
}
