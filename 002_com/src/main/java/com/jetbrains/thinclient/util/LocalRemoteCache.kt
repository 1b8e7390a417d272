/*
 * Layers a typed local cache over a byte-keyed remote cache, converting keys and values to and
 * from bytes with the given externalizers. Puts and removals go to both caches, local first. Reads
 * try the local cache and fall back to decoding the remote bytes, without storing the result
 * locally. At construction a coroutine copies remote entries into the local cache for keys it
 * lacks, and entries() lists only local contents.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

public class LocalRemoteCache<K : Any, V : Any>(
  internal val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope,
) : ManagedCache<K, V> {
  init {
    // Copy remote entries into the local cache where the local cache has no value yet
    coroutineScope.launch {
      // Runs alongside callers, so a key put locally before its remote entry is reached here keeps
      // the local value.
      remoteCache.entries().collect { (key, value) ->
        val deserializedKey = keyFromBytes(key)
        val deserializedValue = valueFromBytes(value)
        if (localCache.get(deserializedKey) == null) {
          localCache.put(deserializedKey, deserializedValue)
        }
      }
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> = localCache.entries()
  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    // A local hit skips serializing the key and querying the remote cache.
    localCache.get(key)?.let {
      return it
    }
    val value = remoteCache.get(toBytes(key))
    return value?.let {
      valueFromBytes(it)
    }
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }

  private fun toBytes(key: K): ByteArray {
    return getBytes(key, keySerializer)
  }

  fun keyFromBytes(bytes: ByteArray): K {
    val input = DataInputStream(bytes.inputStream())
    return keySerializer.read(input)
  }

  fun valueFromBytes(bytes: ByteArray): V {
    val input = DataInputStream(bytes.inputStream())
    return valueSerializer.read(input)
  }

  private fun valueToBytes(value: V): ByteArray {
    return getBytes(value, valueSerializer)
  }

  /**
   * Writes into a fresh in-memory stream, so each call returns its own byte array.
   */
  private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
    val output = ByteArrayOutputStream()
    serializer.save(DataOutputStream(output), data)
    return output.toByteArray()
  }
}
