/*
 * Holds the settings tab's persisted values as nested states: each duration keeps an amount and a
 * unit, and three more flags keep the panels' open state.
 */
package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** The persisted state of the connection-settings tab: the five durations and which panels are open. */
class ConnectionConfigurationWidgetState : BaseState() {
  /**
   * The two ping delays start at zero milliseconds, so nothing is delayed until set.
   */
  val delayPingDirect by property(ConnectionConfigDurationStateProperty(0, DurationUnit.MILLISECONDS))
  val delayPingUi by property(ConnectionConfigDurationStateProperty(0, DurationUnit.MILLISECONDS))
  /**
   * The timeout entries start from the matching TimeoutProvider defaults converted to
   * milliseconds, for example 60 seconds becomes 60000.
   */
  val connectionIdleTimeout by property(ConnectionConfigDurationStateProperty.of(TimeoutProvider.connectionIdleTimeoutSetting.default))
  val pingsInterval by property(ConnectionConfigDurationStateProperty.of(TimeoutProvider.pingsIntervalSetting.default))
  val transportLifetimeTerminationDelay by property(ConnectionConfigDurationStateProperty.of(TimeoutProvider.transportLifetimeTerminationDelaySetting.default))
  /**
   * The panels start expanded.
   */
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(true)
}

/** A persisted duration: an amount and its unit. */
class ConnectionConfigDurationStateProperty(value: Long, unit: DurationUnit) : BaseState() {
  /**
   * The amount counts in [unit], not always milliseconds.
   */
  var value by property(value)
  var unit by property(unit)

  companion object {
    // Truncates to whole milliseconds, so 1.5 ms is stored as 1.
    fun of(duration: Duration) = ConnectionConfigDurationStateProperty(duration.inWholeMilliseconds, DurationUnit.MILLISECONDS)
  }
}
