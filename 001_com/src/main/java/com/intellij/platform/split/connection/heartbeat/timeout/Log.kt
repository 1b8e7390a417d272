/*
 * Gives this package one logger, named after WireRegistry's class and created once.
 */
package com.intellij.platform.split.connection.heartbeat.timeout

import com.intellij.openapi.diagnostic.Logger

/** The wire registry's logger. */
internal object Log {
  private val logger = Logger.getInstance(WireRegistry::class.java)

  fun get(): Logger = logger
}
