package com.intellij.platform.split.connection.controlCenterTab.property

import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** Makes the settings tab's duration properties, each calling its change handler while the lifetime lasts. */
object ConnectionPropertyFactory {
  fun createDurationProperty(
    lifetime: Lifetime,
    name: String,
    unit: DurationUnit = DurationUnit.MILLISECONDS,
    onChange: (ConnectionConfigDurationProperty.DurationEntry) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, 0, unit).also { it.subscribeOnChange(lifetime, onChange) }

  /** A property for [setting], starting at the setting's default in milliseconds. */
  fun createDurationProperty(
    lifetime: Lifetime,
    setting: TimeoutProvider.Setting<Duration>,
    onChange: (ConnectionConfigDurationProperty.DurationEntry) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(setting.name, setting.default.inWholeMilliseconds, DurationUnit.MILLISECONDS)
      .also { it.subscribeOnChange(lifetime, onChange) }
}
