// Stand-in for the IDE host's backend-stored caches: a process-wide map per cache id.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

data class CacheId(val name: String, val projectId: ProjectId)

class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private val caches = ConcurrentHashMap<CacheId, ConcurrentHashMap<ByteBuffer, ByteArray>>()

  suspend fun createCacheAndProvideEntries(id: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> =
    caches.getOrPut(id) { ConcurrentHashMap() }.entries.map { it.key.array() to it.value }.asFlow()

  suspend fun put(id: CacheId, key: ByteArray, value: ByteArray?) {
    val cache = caches.getOrPut(id) { ConcurrentHashMap() }
    if (value == null) cache.remove(ByteBuffer.wrap(key)) else cache[ByteBuffer.wrap(key)] = value
  }

  suspend fun get(id: CacheId, key: ByteArray): ByteArray? = caches[id]?.get(ByteBuffer.wrap(key))

  companion object {
    private val instance = RemoteManagedCacheApi()

    @JvmStatic
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
