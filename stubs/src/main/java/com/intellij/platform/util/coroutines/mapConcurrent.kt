// Stand-in for the IDE host's concurrent map over a collection.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Runs [action] on every element at once; the results in the elements' order. */
suspend fun <T, R> Collection<T>.mapConcurrent(action: suspend (T) -> R): Collection<R> = coroutineScope {
  map { async { action(it) } }.awaitAll()
}
