// Stand-in for the RPC framework's DynamicActionsIdHolder: hands out ids to actions registered under none.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicInteger

class DynamicActionsIdHolder {
  private val ids = Collections.synchronizedMap(IdentityHashMap<AnAction, String>())
  private val counter = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = ids.computeIfAbsent(action) { "dynamic-" + counter.incrementAndGet() }
}
