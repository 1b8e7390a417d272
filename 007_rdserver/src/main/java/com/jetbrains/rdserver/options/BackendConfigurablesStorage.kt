/*
 * Collects the host's settings groups once, at construction, and indexes their pages by id. Both
 * info lists for the client are built from that snapshot, so pages added later do not appear.
 */
package com.jetbrains.rdserver.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.rd.platform.getOrCreateRdProjectId

/** The backend's settings pages for one settings session, by id, as the host groups them. */
internal class BackendConfigurablesStorage(private val project: Project?) {
  val groups: List<ConfigurableGroup> = ShowSettingsUtilImpl.getConfigurableGroups(project, true).toList()

  private val configurables: Map<String, Configurable> =
    groups.flatMap { it.configurables.asList() }.associateBy(::idOf)

  fun getConfigurable(id: String): Configurable? = configurables[id]

  /**
   * A page without a weight gets 0. The project id is filled in only when there is a project.
   */
  fun getConfigurablesInfos(): List<ConfigurableInfo> = configurables.map { (id, configurable) ->
    ConfigurableInfo(id, configurable.displayName, null, (configurable as? HierarchicalConfigurable)?.parentId, configurable.javaClass.name,
                     (configurable as? Weighted)?.weight ?: 0, project?.let(::getOrCreateRdProjectId),
                     configurable.asTopComponentProvider() != null, null)
  }

  /**
   * Ids are listed in each group's own order. A duplicate id still points to the single page kept
   * in the map.
   */
  fun getGroupInfos(): List<ConfigurableGroupInfo> =
    groups.map { group -> ConfigurableGroupInfo(group.displayName, group.configurables.map(::idOf)) }

  /**
   * Uses the searchable id if the page has one, and otherwise the class name, so two unsearchable
   * pages of the same class share an id.
   */
  private fun idOf(configurable: Configurable): String =
    (configurable as? SearchableConfigurable)?.id ?: configurable.javaClass.name
}
