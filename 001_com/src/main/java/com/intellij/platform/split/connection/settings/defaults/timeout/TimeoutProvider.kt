package com.intellij.platform.split.connection.settings.defaults.timeout

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection layer's timeouts and limits, each a setting that can be read and changed. */
object TimeoutProvider {
  /** A setting named [name] that starts at [default]. */
  class Setting<T>(val default: T, val name: String = "") : Property<T>(default) {
    fun get(): T = value
  }

  private val checkInterval = Setting(10.seconds)
  private val sizeLimit = Setting(Long.MAX_VALUE)
  private val connectTimeout = Setting(30.seconds)
  private val statusCheckTimeout = Setting(5.seconds)

  /** How long a client's connection may stay idle. */
  val connectionIdleTimeoutSetting = Setting(60.seconds, "connectionIdleTimeout")

  /** How often the connection is pinged. */
  val pingsIntervalSetting = Setting(1.seconds, "pingsInterval")

  /** How long a transport lives on after its connection ended. */
  val transportLifetimeTerminationDelaySetting = Setting(10.seconds, "transportLifetimeTerminationDelay")

  fun updateConnectionIdleTimeout(timeout: Duration) = connectionIdleTimeoutSetting.set(timeout)

  fun updatePingsInterval(interval: Duration) = pingsIntervalSetting.set(interval)

  fun updateTransportLifetimeTerminationDelay(delay: Duration) = transportLifetimeTerminationDelaySetting.set(delay)

  /** How often the wire registry checks its entries. */
  fun checkInterval(): Setting<Duration> = checkInterval

  /** The session size above which a wire is disconnected. */
  fun sizeLimit(): Setting<Long> = sizeLimit

  /** How long a transport race may take. */
  fun connectTimeout(): Setting<Duration> = connectTimeout

  /** How long a created transport has to become ready. */
  fun statusCheckTimeout(): Setting<Duration> = statusCheckTimeout
}
