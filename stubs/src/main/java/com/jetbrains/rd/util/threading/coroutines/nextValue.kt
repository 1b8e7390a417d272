// Stand-in for the RPC framework's coroutine helper: waits for the first value of a source that matches.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.CompletableDeferred

suspend fun <T> ISource<T>.nextValue(condition: (T) -> Boolean): T {
  val result = CompletableDeferred<T>()
  val lifetime = LifetimeDefinition()
  try {
    advise(lifetime) { if (condition(it)) result.complete(it) }
    return result.await()
  }
  finally {
    lifetime.terminate()
  }
}
