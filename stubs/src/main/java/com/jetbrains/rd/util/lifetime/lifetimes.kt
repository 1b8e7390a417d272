// Stand-in for the host RPC framework's lifetime-bound coroutine scope.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A scope whose coroutines are cancelled when the lifetime ends. */
val Lifetime.coroutineScope: CoroutineScope
  get() {
    val scope = CoroutineScope(SupervisorJob())
    onTermination { scope.cancel() }
    return scope
  }
