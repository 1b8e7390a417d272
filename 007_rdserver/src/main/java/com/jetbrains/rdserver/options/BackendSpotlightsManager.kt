package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.IdentityHashMap
import javax.swing.JComponent

/** Keeps, per page of a settings session, the component that search hits are painted on, while its lifetime lasts; the session's model brings no search text to the backend, so nothing is painted. */
internal class BackendSpotlightsManager(
  project: Project?,
  groups: List<ConfigurableGroup>,
  remoteSession: RemoteSettingsSession,
  lifetime: Lifetime,
  scope: CoroutineScope,
) {
  private val painted = IdentityHashMap<Configurable, JComponent>()

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ painted[configurable] = component }, { painted.remove(configurable) })
  }
}
