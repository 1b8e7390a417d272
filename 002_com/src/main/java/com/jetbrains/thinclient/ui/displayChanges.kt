package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import javax.swing.Timer

private fun displaysNow(): List<Any> =
  if (GraphicsEnvironment.isHeadless()) emptyList()
  else GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { device ->
    val configuration = device.defaultConfiguration
    listOf(device.iDstring, configuration.bounds, configuration.defaultTransform.scaleX)
  }

/** Calls [listener] on the UI thread each time the displays change (added, removed, moved or rescaled), while [lifetime] lasts. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  var last = displaysNow()
  val timer = Timer(1000) {
    val now = displaysNow()
    if (now != last) {
      last = now
      listener()
    }
  }
  timer.start()
  lifetime.onTermination { timer.stop() }
}
