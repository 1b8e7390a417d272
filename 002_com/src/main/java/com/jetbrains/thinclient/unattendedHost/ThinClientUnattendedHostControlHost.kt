package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.UnattendedHostControlModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.viewNotNull
import java.awt.Graphics2D

/** The frontend's side of controlling an unattended host: the current control session, if any. */
class ThinClientUnattendedHostControlHost {
  /** One control connection to the host. */
  class HostControlSession(val model: UnattendedHostControlModel) {
    fun onMisSizedTextRendering(g: Graphics2D) {
      val session = model.session.value ?: return
      ThinClientFontMetricsReporterBase.getInstance().onMisSizedTextRendering(session, g)
    }
  }

  val session = Property<HostControlSession?>(null)

  /** Takes [model] as the current control connection while [lifetime] lasts; each of its sessions gets the font metrics. */
  fun connect(lifetime: Lifetime, model: UnattendedHostControlModel) {
    val controlSession = HostControlSession(model)
    session.value = controlSession
    lifetime.onTermination { if (session.value === controlSession) session.value = null }
    model.session.viewNotNull(lifetime) { sessionLifetime, remote ->
      ThinClientFontMetricsReporterBase.getInstance().initialize(sessionLifetime, remote)
    }
  }

  companion object {
    private val instance = ThinClientUnattendedHostControlHost()

    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = instance
  }
}
