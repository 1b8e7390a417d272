package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Sends the frontend's font metrics to the unattended host it controls. */
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Text was drawn at another width than the host measured: send the metrics of its font. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  companion object {
    fun getInstance(): ThinClientFontMetricsReporterBase =
      ApplicationManager.getApplication().getService(ThinClientFontMetricsReporterBase::class.java)
  }
}
