// Stand-in for the IDE host's SuspendingUpdateSessionInternal: an update session whose caches can be walked.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  /** Calls [visitor] with each cached (action, cache key, value). */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}
