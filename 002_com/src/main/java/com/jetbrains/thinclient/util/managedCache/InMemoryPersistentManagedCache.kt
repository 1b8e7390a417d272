/*
 * Keeps key-value pairs in an LRUCache guarded by a coroutine Mutex, so each read, write, removal
 * and snapshot runs one at a time. A low-memory callback asks for a wipe through a shared flow. A
 * coroutine in the given scope debounces those requests and clears the map under the same lock.
 * Ending the scope's job unregisters the callback.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InMemoryPersistentManagedCache<K, V>(scope: CoroutineScope) : ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()

  //We will limit hard cleaning requests
  private val clearRequests = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  init {

    val lowMemoryListener = LowMemoryWatcher.register {
      // With one replay slot and DROP_OLDEST, tryEmit never suspends, so this callback cannot
      // block.
      clearRequests.tryEmit(Unit)
    }

    scope.launch {
      // Several signals within 100 ms give one clear, and collectLatest cancels a clear still
      // waiting for the lock when a newer request arrives.
      clearRequests.debounce { 100L }.collectLatest {
        lock.withLock {
          map.clear()
        }
      }
    }

    scope.coroutineContext.job.invokeOnCompletion {
      lowMemoryListener.stop()
    }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map[key] = value
    }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock {
      map[key]
    }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // The snapshot is taken under the lock, so the returned flow ignores later changes and holds
    // no lock while collected.
    val entries = lock.withLock {
      map.entries.map { it.key to it.value }
    }
    return entries.asFlow()
  }
}
