package com.jetbrains.rdserver.options

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.awt.Component

/** One group holding every page of the storage. */
internal fun groupNode(storage: BackendConfigurablesStorage): ConfigurableGroup = object : ConfigurableGroup {
  override fun getDisplayName(): String = storage.groups.joinToString { it.displayName }
  override fun getConfigurables(): Array<Configurable> = storage.groups.flatMap { it.configurables.asList() }.toTypedArray()
}

/** The settings dialog as the session's pages see it: a page selected there gets its component and is applied with the session. */
internal fun mySettingsNode(
  remoteSession: RemoteSettingsSession,
  host: BackendRemoteSettingsHost,
  probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
): Settings = object : Settings(groups) {
  override fun select(configurable: Configurable) {
    if (remoteSession.plannedToDispose.value) return
    host.getComponent(configurable, true)
    probablyChangedConfigurables += configurable
  }
}

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? =
  (this as? Configurable.TopComponentProvider)?.takeIf { it.isAvailable }

/** Passes what the top component asks for to the client's dialog; the left component goes over while it is set. */
internal fun createTopComponentController(
  model: TopComponentControllerModel,
  lifetime: Lifetime,
  host: BackendRemoteSettingsHost,
): Configurable.TopComponentController = object : Configurable.TopComponentController {
  private val leftComponentLifetimes = SequentialLifetimes(lifetime)

  override fun setLeftComponent(component: Component?) {
    val leftLifetime = leftComponentLifetimes.next()
    model.topLeftComponent.set(component?.let { createDirectTransferComponent(leftLifetime, host.session, it) })
  }

  override fun showProgress(start: Boolean) = model.showProgress.set(start)

  override fun showProject(hasProject: Boolean) = model.showProject.set(hasProject)
}

/** Plugins loaded or unloaded change the pages: the host builds a new session. */
internal fun pluginListener(host: BackendRemoteSettingsHost): DynamicPluginListener = object : DynamicPluginListener {
  override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) = host.requestRefresh()

  override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) = host.requestRefresh()
}
