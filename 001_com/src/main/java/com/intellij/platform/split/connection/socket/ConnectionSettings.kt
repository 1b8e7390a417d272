package com.intellij.platform.split.connection.socket

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Settings of socket connections. */
object ConnectionSettings {
  /** How long the end of a connection's lifetime waits for its watch loop. */
  val connectionLifetimeCheckInterval: IPropertyView<Duration> = Property(1.seconds)
}
