/*
 * Keeps a concurrent list of TransportSpec creators and races them to produce one TransportInfo.
 * connectAll starts one ConnectAttempt coroutine per creator, and all of them share a
 * CompletableFuture result, a nested lifetime and a finished count. It then waits up to the
 * connect timeout for that future. The companion's static helpers let each attempt call back into
 * the registry to register a transport, check its status or report that it finished, and the
 * finish that brings the count to the creator count completes the future exceptionally. Log and
 * error texts come from packed string constants that are unpacked once and resolved lazily through
 * a per-index cache.
 */
package com.intellij.platform.split.connection.lifecycle

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.runtime.coroutines.ConnectionDispatchers
import com.intellij.platform.split.connection.settings.defaults.timeout.TimeoutProvider
import com.intellij.platform.split.connection.transport.channel.status.EndpointTransport
import com.intellij.platform.split.connection.transport.channel.status.ReadyTransport
import com.intellij.platform.split.connection.transport.channel.status.TransportFactory
import com.intellij.platform.split.connection.transport.client.errors.ConnectionException
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor lifetime is the parent of every connection's nested lifetime, not the lifetime
 * passed to connectAll.
 */
internal class TransportRegistryImpl(private val lifetime: Lifetime) : TransportRegistry {

  companion object {
    /**
     * Filled once at class initialization, so unpackStrings runs before any decrypt call, and
     * decrypt reads raw entries from here.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of resolved strings, indexed the same way as encryptedStrings, where a null slot means
     * not yet resolved.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)
    /**
     * Lives in the companion, so connection ids and getConnectionCount are shared by every
     * registry instance rather than counted per registry.
     */
    private val connectionCounter = AtomicInteger(0)

    // The steps of a ConnectAttempt, in its argument order.
    fun notifyCreatorFinished(successful: AtomicInteger, registry: TransportRegistryImpl, result: CompletableFuture<TransportInfo>, header: String,
                              connId: Int, creatorPrefix: String, creator: TransportSpec, creatorLifetime: LifetimeDefinition) =
      registry.finishCreator(successful, header, registry, creator, creatorLifetime, result, connId, creatorPrefix)

    /**
     * Gives a ConnectAttempt access to the private registerTransport.
     */
    fun registerTransportFor(registry: TransportRegistryImpl, creatorPrefix: String, transportInfo: TransportInfo) =
      registry.registerTransport(creatorPrefix, transportInfo)

    /**
     * Gives a ConnectAttempt access to the private checkTransport.
     */
    suspend fun checkTransportFor(registry: TransportRegistryImpl, creatorPrefix: String, transportInfo: TransportInfo): Boolean =
      registry.checkTransport(creatorPrefix, transportInfo)

    // Splits each packed block into chunks: the first chunk is 21 chars long, every later one is preceded by its length char.
    private fun unpackStrings(): Array<String?> {
      // Both blocks write into this one array, so their chunk counts together must stay within 27
      // slots.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      for ((data, mask) in arrayOf("" to 97, "" to 90)) {
        var chunkLength = 21
        var offset = 0
        while (true) {
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (i in chars.indices) {
            // The salt cycles with period 7 over the position inside the chunk, so index 9 uses
            // the same salt as index 2, and the position restarts at 0 for each chunk.
            val salt = when (i % 7) {
              0 -> 26
              1 -> 44
              2 -> 24
              3 -> 123
              4 -> 76
              5 -> 98
              else -> 123
            }
            // Each char is XORed with the block's mask combined with the position salt, so the
            // same position gets a different key in each block.
            chars[i] = (chars[i].code xor (mask xor salt)).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) {
            break
          }
          // The char right after a chunk holds the next chunk's length as its code, and offset++
          // skips it; for example, a length char with code 5 followed by five chars yields a
          // 5-char string.
          chunkLength = data[offset].code
          offset++
        }
      }
      return strings
    }

    // Resolves a packed string constant and caches the result.
    private fun decrypt(id: Int, seed: Int, salt: Int): String {
      // The caller's id is combined with its salt and a fixed constant to find the slot, and only
      // the low 16 bits are kept.
      val index = (id xor salt xor 0x1981) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored char picks a shift from a fixed table, so the keys depend
      // on the stored data as well as on seed and salt.
      val shift = when (chars[0].code and 0xff) {
        0 -> 105; 1 -> 207; 2 -> 71; 3 -> 10; 4 -> 253; 5 -> 34; 6 -> 247; 7 -> 51
        8 -> 124; 9 -> 47; 10 -> 172; 11 -> 154; 12 -> 59; 13 -> 87; 14 -> 103; 15 -> 250
        16 -> 222; 17 -> 193; 18 -> 79; 19 -> 24; 20 -> 54; 21 -> 161; 22 -> 228; 23 -> 208
        24 -> 138; 25 -> 159; 26 -> 167; 27 -> 135; 28 -> 21; 29 -> 236; 30 -> 157; 31 -> 20
        32 -> 225; 33 -> 128; 34 -> 221; 35 -> 12; 36 -> 118; 37 -> 220; 38 -> 18; 39 -> 243
        40 -> 148; 41 -> 160; 42 -> 84; 43 -> 66; 44 -> 219; 45 -> 23; 46 -> 150; 47 -> 33
        48 -> 198; 49 -> 67; 50 -> 6; 51 -> 136; 52 -> 227; 53 -> 85; 54 -> 176; 55 -> 137
        56 -> 224; 57 -> 139; 58 -> 186; 59 -> 97; 60 -> 122; 61 -> 204; 62 -> 80; 63 -> 46
        64 -> 106; 65 -> 143; 66 -> 107; 67 -> 149; 68 -> 30; 69 -> 48; 70 -> 94; 71 -> 142
        72 -> 201; 73 -> 96; 74 -> 168; 75 -> 251; 76 -> 192; 77 -> 15; 78 -> 179; 79 -> 203
        80 -> 101; 81 -> 2; 82 -> 108; 83 -> 13; 84 -> 164; 85 -> 233; 86 -> 8; 87 -> 109
        88 -> 214; 89 -> 190; 90 -> 49; 91 -> 223; 92 -> 127; 93 -> 200; 94 -> 134; 95 -> 241
        96 -> 246; 97 -> 110; 98 -> 230; 99 -> 248; 100 -> 132; 101 -> 78; 102 -> 63; 103 -> 235
        104 -> 245; 105 -> 147; 106 -> 191; 107 -> 50; 108 -> 104; 109 -> 194; 110 -> 37; 111 -> 169
        112 -> 242; 113 -> 82; 114 -> 217; 115 -> 173; 116 -> 91; 117 -> 181; 118 -> 202; 119 -> 156
        120 -> 117; 121 -> 131; 122 -> 196; 123 -> 125; 124 -> 185; 125 -> 81; 126 -> 210; 127 -> 184
        128 -> 89; 129 -> 64; 130 -> 178; 131 -> 244; 132 -> 5; 133 -> 55; 134 -> 93; 135 -> 255
        136 -> 183; 137 -> 254; 138 -> 215; 139 -> 153; 140 -> 98; 141 -> 72; 142 -> 121; 143 -> 113
        144 -> 189; 145 -> 52; 146 -> 3; 147 -> 95; 148 -> 29; 149 -> 232; 150 -> 212; 151 -> 229
        152 -> 130; 153 -> 28; 154 -> 58; 155 -> 206; 156 -> 16; 157 -> 226; 158 -> 249; 159 -> 140
        160 -> 152; 161 -> 115; 162 -> 163; 163 -> 0; 164 -> 61; 165 -> 158; 166 -> 111; 167 -> 238
        168 -> 19; 169 -> 62; 170 -> 99; 171 -> 69; 172 -> 4; 173 -> 234; 174 -> 43; 175 -> 17
        176 -> 213; 177 -> 11; 178 -> 209; 179 -> 74; 180 -> 166; 181 -> 9; 182 -> 77; 183 -> 68
        184 -> 65; 185 -> 133; 186 -> 129; 187 -> 218; 188 -> 211; 189 -> 195; 190 -> 32; 191 -> 53
        192 -> 26; 193 -> 144; 194 -> 151; 195 -> 216; 196 -> 90; 197 -> 39; 198 -> 177; 199 -> 31
        200 -> 60; 201 -> 112; 202 -> 162; 203 -> 83; 204 -> 92; 205 -> 7; 206 -> 197; 207 -> 75
        208 -> 42; 209 -> 100; 210 -> 141; 211 -> 73; 212 -> 237; 213 -> 35; 214 -> 123; 215 -> 145
        216 -> 116; 217 -> 36; 218 -> 41; 219 -> 171; 220 -> 239; 221 -> 119; 222 -> 146; 223 -> 102
        224 -> 70; 225 -> 56; 226 -> 187; 227 -> 182; 228 -> 38; 229 -> 120; 230 -> 165; 231 -> 86
        232 -> 240; 233 -> 188; 234 -> 231; 235 -> 88; 236 -> 22; 237 -> 174; 238 -> 14; 239 -> 27
        240 -> 44; 241 -> 199; 242 -> 126; 243 -> 170; 244 -> 76; 245 -> 57; 246 -> 175; 247 -> 114
        248 -> 180; 249 -> 252; 250 -> 45; 251 -> 25; 252 -> 1; 253 -> 40; 254 -> 155
        else -> 205
      }
      val mixed = seed xor salt
      // The low byte of seed xor salt minus the shift, wrapped into 0..255; for example, a low
      // byte of 10 with shift 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // Same derivation from the second byte of seed xor salt, used for odd positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions run two independent key streams, and each key depends on the
      // previous char, so chars must be processed in order.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The next key is the old key rotated right by 3 within 8 bits, XORed with the
          // just-decoded char; for example, key 1 rotates to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Later calls that map to the same slot return this interned instance without redoing the
      // work.
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }

  /**
   * Written by addCreator and read by connectAll and finishCreator, which may run in different
   * coroutines.
   */
  private val creators: ConcurrentList<TransportSpec> = ContainerUtil.createConcurrentList()

  fun getConnectionCount(): Int = connectionCounter.get()

  /**
   * Returns a snapshot copy, so callers cannot change the registry through it.
   */
  override fun getCreators(): List<TransportSpec> = creators.toList()

  override fun addCreator(creator: TransportSpec) {
    creators.add(creator)
  }

  /**
   * The parameter shadows the field, so this loops over the argument while addCreator appends each
   * item to the field.
   */
  override fun addCreators(creators: List<TransportSpec>) {
    creators.forEach { addCreator(it) }
  }

  /**
   * Returns an empty list when no creator has the given type.
   */
  override fun getCreatorsByType(transportType: TransportType): List<TransportSpec> {
    return creators.filter { it.type == transportType }
  }

  override suspend fun connectAll(lifetime: Lifetime): TransportInfo {
    // toInt keeps the low 32 bits of the literal, and this key is the salt for every decrypt call
    // in this method.
    val key = 43657657256996L.toInt()
    ConnectionLog.logger.info(decrypt(-685304416, -685280455, key) + creators.size)

    // With no creators, nothing could ever complete result, so this fails at once instead of
    // waiting for the timeout.
    if (creators.isEmpty()) {
      throw ConnectionException(decrypt(-685304413, 685294086, key))
    }
    val result = CompletableFuture<TransportInfo>()
    // Nested under the registry's constructor lifetime, not under the lifetime argument, and
    // shared by every attempt of this call.
    val nestedLifetime = this.lifetime.createNested()

    // getAndIncrement gives the first call id 0, and the id tags the header and every per-creator
    // prefix in the logs.
    val connId = connectionCounter.getAndIncrement()
    val header = decrypt(-685304414, -685281609, key) + connId
    // Only logs when the caller's lifetime ends and does not cancel the attempts.
    lifetime.onTermination {
      ConnectionLog.logger.debug { header + decrypt(2147165582, 2147167612, 78982300777497L.toInt()) }
    }

    // Incremented once per finishCreator call, which compares it with the creator count.
    val successful = AtomicInteger(0)

    // Iterates a snapshot, so creators added during the loop get no attempt in this call.
    creators.toList().forEach { creator ->
      val creatorPrefix = decrypt(-685304403, 685279725, key) + creator.type.stringId +
                          decrypt(-685304404, 685296201, key) + connId
      ConnectionLog.logger.debug { creatorPrefix + decrypt(-685304401, 685299049, key) + creator.name }

      // Each attempt runs in its own coroutine on the connection scope, and the loop does not wait
      // for any of them.
      ConnectionDispatchers.service().scope().launch(ConnectionDispatchers.dispatcher()) {
        ConnectAttempt(nestedLifetime, creator, creatorPrefix, connId, this@TransportRegistryImpl, result, successful, header)(this)
      }
    }
    val timeout = TimeoutProvider.connectTimeout().get()
    ConnectionLog.logger.info(
      header + decrypt(-685304402, 685281784, key) + timeout + decrypt(-685304407, 685296222, key))

    // The first attempt to complete result wins. If the timeout elapses first, the null becomes an
    // IllegalStateException, and an exceptional completion is rethrown by await.
    val transportInfo = withTimeoutOrNull(timeout) {
      result.await()
    } ?: throw IllegalStateException(decrypt(-685304408, -685292595, key) + timeout)

    ConnectionLog.logger.info(header + decrypt(-685304405, 685288884, key) + transportInfo.name)
    return transportInfo
  }


  private fun registerTransport(creatorName: String, transportInfo: TransportInfo) {
    val key = 47779910709448L.toInt()
    ConnectionLog.logger.info(creatorName + decrypt(-1600460455, 1600471601, key) + transportInfo.name)

    // The created transport must be an EndpointTransport, or the cast throws ClassCastException.
    val readyTransport = TransportFactory.Companion.create(transportInfo.transportType)
    transportInfo.endpoint.register(readyTransport as EndpointTransport)
  }

  private suspend fun checkTransport(creatorName: String, transportInfo: TransportInfo): Boolean {
    val key = 135313827269991L.toInt()
    val timeout = TimeoutProvider.statusCheckTimeout().get()
    ConnectionLog.logger.info(
      creatorName + decrypt(882611447, -882629314, key) + transportInfo.name + decrypt(882611444, -882632764, key) + timeout)
    // A null here means no status arrived within the status-check timeout, which is reported as
    // false rather than thrown.
    val result = withTimeoutOrNull(timeout) {
      transportInfo.await()
    }

    if (result == null) {
      ConnectionLog.logger.debug { creatorName + decrypt(882611445, -882620660, key) + timeout }
      return false
    }

    // Only a ReadyTransport result can yield true, and only if isReady agrees; any other result is
    // logged as a warning.
    if (result is ReadyTransport) {
      return result.isReady()
    }
    ConnectionLog.logger.warn(creatorName + decrypt(882611442, -882635294, key) + result)

    return false
  }

  private fun finishCreator(successful: AtomicInteger, header: String, registry: TransportRegistryImpl, creator: TransportSpec,
                                   creatorLifetime: LifetimeDefinition, result: CompletableFuture<TransportInfo>,
                                   connId: Int, creatorPrefix: String) {
    val key = 16338586998412L.toInt()
    ConnectionLog.logger.debug { creatorPrefix + decrypt(531402522, -531399133, key) + creator.name }
    val finished = successful.incrementAndGet()
    // The creator's lifetime is terminated on every finish, whatever the outcome of that attempt.
    creatorLifetime.terminate(true)
    // Compares with the registry's current list size, so with 3 creators the third finish triggers
    // the failure. If result already holds a transport, completeExceptionally leaves it unchanged.
    if (finished == registry.creators.size) {
      val creatorsSize = registry.creators.size
      result.completeExceptionally(ConnectionException(
        header + decrypt(531402517, 531416595, key) + creatorsSize + decrypt(531402516, -531421813, key) + connId +
        decrypt(531402519, 531427345, key)))
    }
  }
}
