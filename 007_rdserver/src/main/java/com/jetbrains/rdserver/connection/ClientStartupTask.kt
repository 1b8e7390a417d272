/*
 * Captures a started project session with its lifetime and solution so that the start notification
 * can run later as a plain call.
 */
package com.jetbrains.rdserver.connection

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Tells the listener that a client's project session has started. */
internal class ClientStartupTask(
  private val listener: RemoteClientSessionListener,
  private val lifetimeDefinition: LifetimeDefinition,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
) {
  /**
   * Declared as an operator, so the task runs as task(); each call notifies the listener again.
   */
  operator fun invoke() {
    listener.projectSessionInitialized(lifetimeDefinition, projectSession, solution)
  }
}
