/*
 * Provides connection work with one application-wide IO scope and its dispatcher.
 */
package com.intellij.platform.split.connection.runtime.coroutines

import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application's scope and dispatcher for connection work. */
class ConnectionDispatchers {
  /**
   * With the SupervisorJob a failing child does not cancel the scope or its siblings.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  fun scope(): CoroutineScope = scope

  companion object {
    /**
     * Works only when ConnectionDispatchers is registered as an application service.
     */
    fun service(): ConnectionDispatchers = service<ConnectionDispatchers>()

    /**
     * The same dispatcher that [scope] runs on.
     */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
  }
}
