/*
 * Adds causality metadata to outgoing RPC call requests and waits on causality clocks carried back
 * in call results. For each request, withClock and then withPatchEngine either return the request
 * untouched when their precondition fails or return a copy whose meta has one more JSON entry. For
 * each result, interceptCallResult looks up a clock in the meta, awaits it, and turns a timeout
 * into RpcCausalityTimeout. Meta keys and log text come from decryptString, which reads slots that
 * unpackStrings fills when the object initializes and caches each decoded slot.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // per-position masks used when unpacking the packed string data
  private val CHUNK_MASKS = intArrayOf(12, 109, 40, 29, 20, 19, 82)

  // offsets selected by the first character of a packed string
  private val DECRYPT_TABLE = intArrayOf(
    49, 119, 77, 126, 147, 236, 78, 112, 111, 70,
    178, 114, 204, 213, 194, 195, 253, 113, 100, 82,
    128, 131, 165, 59, 218, 183, 220, 189, 148, 68,
    36, 180, 241, 152, 65, 127, 206, 185, 86, 211,
    71, 207, 243, 96, 23, 5, 76, 134, 122, 63,
    227, 140, 105, 179, 150, 38, 79, 42, 154, 121,
    85, 141, 199, 254, 172, 182, 67, 251, 35, 95,
    55, 225, 230, 201, 46, 52, 210, 143, 57, 237,
    60, 103, 109, 173, 247, 212, 216, 233, 14, 21,
    245, 110, 11, 61, 240, 27, 149, 2, 22, 200,
    142, 205, 104, 32, 215, 146, 162, 252, 94, 101,
    45, 117, 129, 169, 80, 144, 232, 222, 156, 84,
    115, 234, 168, 41, 248, 29, 244, 10, 184, 133,
    18, 196, 92, 223, 99, 151, 123, 171, 19, 81,
    181, 39, 238, 174, 166, 226, 193, 158, 48, 130,
    228, 15, 176, 217, 8, 246, 17, 97, 88, 198,
    155, 1, 75, 132, 118, 170, 177, 164, 90, 209,
    190, 74, 98, 186, 192, 47, 64, 28, 249, 125,
    138, 135, 26, 102, 159, 30, 250, 87, 219, 25,
    12, 231, 255, 31, 13, 0, 50, 107, 124, 224,
    40, 208, 93, 34, 51, 191, 43, 136, 203, 58,
    6, 116, 9, 153, 197, 54, 108, 89, 175, 145,
    214, 91, 56, 139, 20, 72, 188, 4, 221, 239,
    120, 163, 202, 83, 167, 44, 37, 187, 69, 62,
    3, 106, 157, 24, 137, 229, 66, 235, 16, 7,
    33, 242, 161, 53, 160, 73,
  )

  /**
   * Object properties initialize top to bottom, so CHUNK_MASKS must stay above this line because
   * unpackStrings reads it here.
   */
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Same size as the unpacked array, so a computed slot has to fall in 0..9 or the lookup throws.
   */
  private val decryptedStrings = arrayOfNulls<String>(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * The nullable serializer lets a JSON null in result meta decode to null, which
   * interceptCallResult then ignores.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // attach the causality clock first, then the patch engine data
    val req = withClock(request)
    val req2 = withPatchEngine(req)
    return req2
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // toInt keeps only the low 32 bits of the literal, and decryptString mixes that value into
    // both the slot and the key stream.
    val stringKey = 43483343645529L.toInt()
    // A caller opts out of clock propagation by placing WithoutCausalityContextElement in its
    // coroutine context.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return request
    }

    // The check keeps db() from being reached when no DbContext is bound.
    if (!DbContext.isBound()) {
      return request
    }

    val clientClock = db().clientClock
    if (clientClock == null) {
      return request
    }

    // Map.plus returns a new map where this key replaces any earlier entry, and copy leaves every
    // other request field as it was.
    val ser = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    return request.copy(
      meta = request.meta + (decryptString(-1094696640 - 24239, -1094696640 - 25660, stringKey) to ser),
    )
  }

  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val stringKey = 38158369911556L.toInt()
    val application = ApplicationManager.getApplication()
    // Without a live frontend session there is nothing to sync, so the request passes through
    // unchanged.
    val session = application.getFrontendSessionOrNull() ?: return request
    if (session.isDisposed) return request
    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(session).getLastQueuedRequest()
    // -1 marks that nothing has been queued, and in that case no patch engine entry is added.
    if (lastQueuedRequest == -1L) {
      return request
    }
    val data = PatchEngineSynchronizationData(lastQueuedRequest)
    val ser = Json.encodeToJsonElement(patchEngineSerializer, data)
    return request.copy(
      meta = request.meta + (decryptString(-1880461290 - -(-30024).toChar().code, -1880461290 - -29410, stringKey) to ser)
    )
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 78894364718357L.toInt()
    // A result without this meta key skips both the await and the logging.
    result.meta[decryptString(-110492010 - -(-2494).toChar().code, 110492010 - (-8216).toChar().code, stringKey)]?.let {
      val clock = Json.decodeFromJsonElement(clockSerializer, it)
      if (clock == null) return@let

      log.trace {
        "${decryptString(-110492010 - -(-2493).toChar().code, -110492010 - -(-9689).toChar().code, stringKey)}${coroutineContext[Transactor]}${decryptString(-110492010 - -(-2492).toChar().code, 110492010 - (-12701).toChar().code, stringKey)}$clock"
      }

      try {
        // Only TimedOutWaitingForClockException is caught here, and any other exception from await
        // propagates unchanged.
        clock.await()
      }
      catch (ce: TimedOutWaitingForClockException) {
        log.warn(ce) {
          "$displayName${decryptString(-110492010 - -(-2491).toChar().code, 110492010 - (-21764).toChar().code, stringKey)}"
        }

        // The original timeout is kept as the cause so the log and the thrown error point to the
        // same failure.
        throw RpcCausalityTimeout(decryptString(-110492010 - -(-2498).toChar().code, -110492010 - -(-22215).toChar().code, stringKey), ce)
      }
    }
  }

  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  // splits the packed data into length-prefixed chunks and unmasks each of them
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    // Slots are filled in order across both triples, because count keeps running from the first to
    // the second.
    for ((data, firstLength, chunkKey) in listOf(Triple("", '/'.code, 13), Triple("", '\''.code, 96))) {
      var chunkLength = firstLength
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles every 7 characters, so j = 8 uses CHUNK_MASKS[1].
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_MASKS[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos >= data.length) break
        // The character right after a chunk holds the length of the next chunk.
        chunkLength = data[pos].code
      }
    }
    return strings
  }

  // decodes the string in the slot selected by id and key, caching the result
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the combined value pick the slot, and the decoded text is interned
    // and cached there on first use.
    val slot = (id xor key xor 0xffff89c9.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = DECRYPT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // A negative difference wraps into 0..255; for example, 10 - 30 = -20 becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and then xors in the decoded character, so 1
          // rotates to 32; each output depends on every earlier character of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
