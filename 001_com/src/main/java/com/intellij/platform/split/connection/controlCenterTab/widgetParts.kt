package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration

/** A tab of the connection widget that lives on one side of the connection. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide {
  fun isAvailable(project: Project): Boolean

  fun getControl(lifetime: Lifetime, project: Project): BeControl
}

/** The two pings the settings tab shows: straight over the wire, and through the UI thread. */
enum class PingKind {
  DIRECT, UI;

  val description: String get() = name
}

/** A ping measures both directions and the wire delays one, so it gets half of the delay asked for. */
fun Duration.toTransportDelay(): Duration = this / 2
