package com.jetbrains.thinclient.throttle

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** The delays between connection attempts: doubling from half a second up to half a minute. */
class RetryPolicy(private val first: Duration = 500.milliseconds, private val max: Duration = 30.seconds) {
  private var next = first

  @Synchronized
  fun nextDelay(): Duration = next.also { next = minOf(next * 2, max) }

  companion object {
    private val shared = RetryPolicy()

    fun get(): RetryPolicy = shared
  }
}
