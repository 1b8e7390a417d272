package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** Protocol model: the settings sessions the backend offers a client, one per project (or none). */
class RemoteSettingsModel {
  val remoteSettingsSessions = ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession>()
}

val ModelRoot.remoteSettingsModel: RemoteSettingsModel
  get() = getOrCreateExtension("remoteSettingsModel", ::RemoteSettingsModel)

/** Names a settings session by the project it belongs to; null for application settings. */
data class RemoteSettingsSessionKey(val projectId: String?)

/** One settings dialog session: the backend's pages and groups, the client's open pages, and the dialog's apply/cancel. */
class RemoteSettingsSession(val configurables: List<ConfigurableInfo>, val groups: List<ConfigurableGroupInfo>) {
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
  val apply = Signal<Unit>()
  val cancel = Signal<Unit>()
  val plannedToDispose = Property(false)
  val canBeDisposed = Property(false)
}

/** A backend settings page as the client lists it. */
class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String?,
  val parentId: String?,
  val className: String,
  val weight: Int,
  val projectId: RdProjectId?,
  val isTopComponentProvider: Boolean,
  val children: List<ConfigurableChild>?,
)

class ConfigurableChild(val id: String, val displayName: String)

/** A group of backend settings pages: its name and the ids of its pages. */
class ConfigurableGroupInfo(val displayName: String, val configurableIds: List<String>)

/** A page the client has opened: its apply/reset/modified cycle and the components it asks for. */
class ConfigurableModel(val id: String) {
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val checkIsModified = Signal<Unit>()
  val isModified = Property(false)
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

/** A component the client asked for; the backend answers with its content. */
class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}

sealed class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

/** The page has no component of its own: the client shows its default content. */
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class TopComponentModel {
  val topComponent = OptProperty<BeControl>()
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
}

/** What the backend's top component asks of the client's settings dialog. */
class TopComponentControllerModel {
  val topLeftComponent = Property<BeControl?>(null)
  val showProgress = Property(false)
  val showProject = Property(false)
}
