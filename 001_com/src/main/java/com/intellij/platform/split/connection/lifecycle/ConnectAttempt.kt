/*
 * Runs one attempt to open a transport to an endpoint and, if it works, uses it to complete a
 * shared future. Each invocation creates a session inside a lifetime nested under the parent, then
 * registers and checks it with the registry, then tries to complete the future. Every failing path
 * reports back through notifyCreatorFinished with the counter, the future and the nested lifetime.
 * Log texts come from a companion that keeps them encoded, decodes each one on first request and
 * caches the result.
 */
package com.intellij.platform.split.connection.lifecycle

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds everything one attempt needs; sessionFuture and attemptCounter are shared state that is
 * handed back to the registry on each failure path.
 */
internal class ConnectAttempt(
  private val parentLifetime: LifetimeDefinition,
  private val endpoint: TransportSpec,
  private val connectionName: String,
  private val attempt: Int,
  private val outer: TransportRegistryImpl,
  private val sessionFuture: CompletableFuture<TransportInfo>,
  private val attemptCounter: AtomicInteger,
  private val endpointAddress: String,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Passed to every decode call, where it is XORed into both the slot index and the seed.
    val stringKey = 49048246153277L.toInt()
    logger.debug { connectionName + decode(-280358730 - 13741, -280358730 - 19362, stringKey) }
    // Each attempt runs in its own nested lifetime
    val nestedLifetime = parentLifetime.createNested()
    var sessionMissing = false
    try {
      logger.debug { connectionName + decode(-280358730 - 13742, 280358730 + 31584, stringKey) + endpoint.name }
      // The session is created under nestedLifetime, so terminating that lifetime can end what
      // this attempt set up; a null result means the endpoint gave no session.
      val session = endpoint.create(nestedLifetime)
      logger.info(connectionName + decode(-280358730 - 13739, 280358730 + 26514, stringKey) + session?.name)
      if (session == null) {
        logger.debug { connectionName + decode(-280358730 - 13740, 280358730 + 20320, stringKey) }
        TransportRegistryImpl.notifyCreatorFinished(attemptCounter, outer, sessionFuture, endpointAddress, attempt, connectionName, endpoint, nestedLifetime)
        sessionMissing = true
        return
      }
      // The attempt number is stored on the session before the session is registered or checked.
      session.attempt = attempt
      TransportRegistryImpl.registerTransportFor(outer, connectionName, session)
      // A false check ends the attempt through notifyCreatorFinished without touching the future.
      val success = TransportRegistryImpl.checkTransportFor(outer, connectionName, session)
      if (!success) {
        logger.info(connectionName + decode(-280358730 - 13738, 280358730 + 5362, stringKey) + session.name +
                    decode(-280358730 - 13735, -280358730 - 26840, stringKey))
        TransportRegistryImpl.notifyCreatorFinished(attemptCounter, outer, sessionFuture, endpointAddress, attempt, connectionName, endpoint, nestedLifetime)
        return
      }
      logger.info(connectionName + decode(-280358730 - 13749, 280358730 + 32383, stringKey) + session.name +
                  decode(-280358730 - 13750, -280358730 - 9252, stringKey))
      // complete returns false when the future already holds a value or exception; this session is
      // then surplus, so its own lifetime is terminated before reporting back. The successful path
      // never calls notifyCreatorFinished.
      val completed = sessionFuture.complete(session)
      logger.debug {
        connectionName + decode(-280358730 - 13747, -280358730 - 23516, stringKey) + session.name +
        decode(-280358730 - 13748, -280358730 - 21379, stringKey) + completed
      }
      if (!completed) {
        logger.warn(connectionName + decode(-280358730 - 13745, 280358730 + 23805, stringKey) + session.name +
                    decode(-280358730 - 13746, -280358730 + -(-32450).toChar().code, stringKey))
        session.lifetimeDefinition.terminate()
        TransportRegistryImpl.notifyCreatorFinished(attemptCounter, outer, sessionFuture, endpointAddress, attempt, connectionName, endpoint, nestedLifetime)
        return
      }
      logger.info(connectionName + decode(-280358730 - 13743, -280358730 - 29453, stringKey) + session.name)
    }
    catch (e: Throwable) {
      // Any Throwable from creation, registration, checking or completion is logged at debug level
      // and reported back the same way as the other failures.
      logger.debug(connectionName + decode(-280358730 - 13744, 280358730 + 7745, stringKey) + endpoint.name +
                   decode(-280358730 - 13725, 280358730 + (-29636).toChar().code, stringKey) + e.message, e)
      TransportRegistryImpl.notifyCreatorFinished(attemptCounter, outer, sessionFuture, endpointAddress, attempt, connectionName, endpoint, nestedLifetime)
    }
    finally {
      // The missing-session exit logs its own message instead of the common one
      if (sessionMissing) {
        logger.debug { connectionName + decode(-280358730 - 13737, 280358730 + 9218, stringKey) }
      }
      else {
        logger.debug { connectionName + decode(-280358730 - 13736, 280358730 + 31885, stringKey) }
      }
    }
  }

  private companion object {
    private val ROUND_KEYS = intArrayOf(110, 96, 23, 42, 88, 70, 38)
    private val SHIFTS = intArrayOf(
      124, 226, 236, 43, 198, 93, 129, 171, 78, 221,
      85, 54, 155, 51, 120, 119, 88, 123, 66, 139,
      101, 249, 145, 76, 71, 116, 180, 225, 89, 30,
      251, 194, 47, 127, 45, 179, 33, 215, 63, 161,
      100, 228, 102, 27, 208, 186, 61, 242, 199, 253,
      23, 227, 121, 197, 113, 104, 238, 41, 79, 244,
      163, 10, 200, 122, 125, 110, 218, 16, 50, 245,
      84, 166, 140, 141, 144, 98, 73, 82, 3, 182,
      4, 191, 18, 195, 68, 185, 158, 2, 241, 233,
      138, 133, 38, 90, 94, 128, 143, 202, 231, 81,
      187, 6, 112, 62, 55, 11, 77, 149, 175, 183,
      235, 222, 224, 150, 203, 174, 15, 248, 20, 56,
      114, 92, 217, 8, 132, 29, 65, 96, 181, 13,
      130, 108, 42, 107, 204, 209, 206, 67, 64, 162,
      165, 135, 22, 192, 12, 232, 24, 214, 164, 178,
      60, 131, 14, 91, 25, 17, 80, 237, 201, 250,
      37, 247, 167, 169, 28, 117, 211, 136, 36, 243,
      205, 40, 154, 255, 193, 109, 146, 34, 115, 153,
      159, 229, 26, 216, 21, 35, 69, 70, 1, 176,
      86, 170, 105, 142, 48, 220, 252, 212, 32, 184,
      137, 157, 219, 5, 213, 74, 52, 53, 152, 57,
      9, 59, 111, 46, 87, 173, 49, 58, 97, 207,
      99, 39, 148, 151, 230, 44, 72, 223, 160, 210,
      134, 147, 0, 168, 126, 188, 246, 189, 177, 254,
      95, 31, 7, 239, 118, 172, 156, 83, 234, 19,
      190, 103, 240, 106, 75, 196,
    )
    /**
     * Filled once in init with one still-encoded string per slot.
     */
    private val encoded: Array<String?>
    /**
     * Cache of decoded strings by slot; a slot stays null until it is first requested.
     */
    private val decoded = arrayOfNulls<String>(18)

    // Strings are kept encoded in two length-prefixed blocks and decoded on first use
    init {
      val strings = arrayOfNulls<String>(18)
      var count = 0
      var data = ""
      var length = data.length
      var chunk = 21
      var pos = -1
      var key = 83
      var lastBlock = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunk).toCharArray()
        var j = 0
        do {
          // Each character is XORed with the block key combined with ROUND_KEYS, cycled by
          // position modulo 7.
          chars[j] = (chars[j].code xor (key xor ROUND_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunk
        // After each chunk, the next character gives the length of the following chunk. When a
        // block runs out, the second block is loaded with its own key and first chunk length, and
        // after that block the loop ends.
        if (pos < length) {
          chunk = data[pos].code
          continue
        }
        if (lastBlock) break
        data = ""
        length = data.length
        chunk = 25
        pos = -1
        key = 21
        lastBlock = true
      }
      encoded = strings
    }

    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot is index XOR key XOR a constant, kept to the low 16 bits; it has to land inside
      // the 18 entries of encoded and decoded.
      val slot = (index xor key xor 0x2b34) and 0xffff
      if (decoded[slot] == null) {
        val chars = encoded[slot]!!.toCharArray()
        // The low byte of the first character selects a value from SHIFTS, which is subtracted
        // from both running keys.
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions start from the low byte of seed XOR key, and odd positions start from its
        // second byte. A negative result wraps into 0..255, so 10 minus 20 gives 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // The running key is rotated right by three bits within a byte and mixed with the
            // character just decoded, so later characters depend on earlier ones; rotating 1 gives
            // (1 ushr 3) or (1 shl 5) = 32.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean that repeat calls for the same slot return the same String
        // without decoding again.
        decoded[slot] = String(chars).intern()
      }
      return decoded[slot]!!
    }
  }
}
