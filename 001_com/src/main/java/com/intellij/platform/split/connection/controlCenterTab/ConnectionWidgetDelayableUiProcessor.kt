package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Holds the UI thread for the delay set in the settings tab, once each turn, so that UI pings see that delay. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  @Volatile
  private var uiDelay: Duration = Duration.ZERO

  fun setDelay(delay: Duration) {
    uiDelay = delay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch(Dispatchers.EDT) {
    while (isActive) {
      val current = uiDelay
      if (current.isPositive()) Thread.sleep(current.inWholeMilliseconds)
      delay(TURN)
    }
  }

  private companion object {
    val TURN = 100.milliseconds
  }
}
