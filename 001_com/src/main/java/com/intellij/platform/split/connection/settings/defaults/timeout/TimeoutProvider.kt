package com.intellij.platform.split.connection.settings.defaults.timeout

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection layer's timeouts and limits, each a setting that can be read and changed. */
object TimeoutProvider {
  class Setting<T>(default: T) : Property<T>(default) {
    fun get(): T = value
  }

  private val checkInterval = Setting(10.seconds)
  private val sizeLimit = Setting(Long.MAX_VALUE)
  private val connectTimeout = Setting(30.seconds)
  private val statusCheckTimeout = Setting(5.seconds)

  /** How often the wire registry checks its entries. */
  fun checkInterval(): Setting<Duration> = checkInterval

  /** The session size above which a wire is disconnected. */
  fun sizeLimit(): Setting<Long> = sizeLimit

  /** How long a transport race may take. */
  fun connectTimeout(): Setting<Duration> = connectTimeout

  /** How long a created transport has to become ready. */
  fun statusCheckTimeout(): Setting<Duration> = statusCheckTimeout
}
