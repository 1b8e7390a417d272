package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration setting: an amount typed as text and its [unit]. */
class ConnectionConfigDurationProperty(name: String, defaultValue: Long, private val defaultUnit: DurationUnit)
  : ConnectionConfigProperty<ConnectionConfigDurationProperty.DurationEntry>(name, defaultValue.toString()) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  /** The typed amount and its unit; no duration while the amount is not a number. */
  class DurationEntry(val value: String, val unit: DurationUnit) {
    fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
  }

  override val isDefault: Boolean
    get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    super.reset()
    unit.set(defaultUnit)
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    value.change.advise(lifetime) { handler(DurationEntry(it, unit.value)) }
    unit.change.advise(lifetime) { handler(DurationEntry(value.value, it)) }
  }
}
