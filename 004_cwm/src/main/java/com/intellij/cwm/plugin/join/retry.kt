package com.intellij.cwm.plugin.join

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Runs [block] up to [attempts] times; after each failure waits, each wait [factor] times the one before (from one second). */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var waitMillis = 1000.0
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(waitMillis.toLong())
      waitMillis *= factor
    }
  }
  return block()
}
