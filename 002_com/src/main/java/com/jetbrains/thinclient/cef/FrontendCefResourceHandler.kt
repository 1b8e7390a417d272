/*
 * Serves one CEF resource request by forwarding it over the rd protocol model and streaming the
 * reply back to CEF. processRequest starts the remote resourceRequest task; when it completes on
 * callbackScheduler, the handler stores the response and tells CEF to go on or stop through the
 * callback. CEF then calls getResponseHeaders, which reads that stored response, and calls
 * readResponse repeatedly, which drains a shared ByteBuffer and refills it one chunk at a time
 * through nextDataChunk. All remote tasks are bound to a single lifetime, which cancel terminates.
 * Log text is built only when debug logging is enabled, and its strings come from a cached
 * companion table.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * This class corresponds to one data source and handles one resource request.
 */
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {

  /**
   * Every task started here is advised on this lifetime, so terminating it in cancel detaches any
   * handler still waiting for a result.
   */
  private val lifetime = LifetimeDefinition()
  /**
   * Assigned only in the Success branch of processRequest; getResponseHeaders and readResponse
   * read it and rely on CEF calling them only after callback.Continue().
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * The registry value is in KiB, defaults to 16 and is bounded to 1..1024, so the default gives a
   * 16384-byte buffer.
   */
  private val packetSize = Registry.intValue(decodeString(307883430 + 17994, -307883430 - 14324, 59214406221557L.toInt()), 16, 1, 1024) * 1024
  /**
   * Flipping the fresh buffer sets its limit to 0, so remaining() is 0 and the first readResponse
   * goes straight to fetching a chunk.
   */
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  /**
   * Set once a fetched chunk fails to fill the buffer; after that, an empty buffer means the body
   * is finished.
   */
  private var eof = false

  /**
   * Returning true at once tells CEF the request is handled asynchronously, and the answer arrives
   * later through the callback.
   */
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(1192605930 + 11694, -1192605930 + 13481, 14176494431119L.toInt()) + request }
    val resourceRequest = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, resourceRequest) {
      when (it) {
        is RdTaskResult.Success -> {
          responseModel = it.value
          log { decodeString(-150206220 - 26072, 150206220 + 26458, 92947537489417L.toInt()) + responseModel.printToString() }
          // A negative status from the remote side counts as failure and aborts the request
          // instead of continuing to headers.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(-1432595100 - 61626, -1432595100 - 60391, 98893054650814L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(-636738060 + 40332, 636738060 - 31336, 63965584625299L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(482075460 - 64760, 481944390 + 61049, 46853316225886L.toInt()) }
    // findByCode turns the model's numeric error code back into the CEF enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // If the header list repeats a name, associate keeps only the last value for it.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  /**
   * Works in two phases: it serves buffered bytes synchronously, or, when the buffer is empty, it
   * starts an async fetch and answers later through the callback.
   */
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // if there is data in the current buffer, then send it
    val remaining = buffer.remaining()
    if (remaining > 0) {
      // For example, with bytesToRead 8192 and 16384 bytes buffered, it copies 8192 and leaves
      // 8192 for the next call.
      val count = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, count)
      bytesRead.set(count)
      log {
        decodeString(-1348579230 - 52085, -1348579230 - 44900, 82743893576188L.toInt()) + count +
        decodeString(-1348579230 - 52086, 1348579230 + 25816, 82743893576188L.toInt())
      }
      return true
    }

    // otherwise request a new data chunk if there is still data available
    bytesRead.set(0)
    // With the buffer drained and the last chunk short, returning false ends the response for CEF.
    if (eof) {
      log { decodeString(1891340100 + 16654, 1891340100 + 1726, 140327575100749L.toInt()) }
      return false
    }

    // Resets position to 0 and limit to capacity, so the incoming chunk can be written from the
    // start.
    buffer.clear()
    log { decodeString(1690671930 + 5272, 1690671930 - 4500, 70268269257420L.toInt()) }
    // Asks for at most one buffer's worth, so a chunk of that size fits.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
      when (it) {
        is RdTaskResult.Success -> {
          buffer.put(it.value)
          // A chunk shorter than capacity marks the end. For example, 5000 bytes into 16384 leaves
          // room, so eof is true. A full 16384-byte chunk leaves eof false and triggers one more
          // fetch. An empty chunk sets eof with limit 0, so the next call returns false.
          eof = buffer.hasRemaining()
          // Switches to reading: the limit becomes the number of bytes just written, and the
          // position goes back to 0.
          buffer.flip()
          log { decodeString(-1404283980 - 52354, -1404283980 - 22641, 2011449018926L.toInt()) + eof }
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(1952680860 - 25258, 1952680860 - 6945, 10713990751721L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(-1613209560 + 40960, 1613078490 + 64568, 139970302364978L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun cancel() {
    log { decodeString(59374710 + 42612, -59374710 - 57481, 37009673777139L.toInt()) }
    lifetime.terminate()
  }

  /**
   * The lambda runs only when debug is enabled, and every message is prefixed with browserId and
   * requestId.
   */
  private fun log(message: () -> String) {
    if (LOG.isDebugEnabled) {
      val text = message()
      LOG.debug(decodeString(1631952570 + 51416, -1631952570 - 38526, 30041664236184L.toInt()) + browserId +
                decodeString(1631952570 + 51415, 1631952570 + 27158, 30041664236184L.toInt()) + requestId +
                decodeString(1631952570 + 51414, -1631952570 - 53361, 30041664236184L.toInt()) + text)
    }
  }

  companion object {
    private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

    // per-position masks used to unpack the packed string table
    private val TABLE_MASKS = intArrayOf(34, 74, 57, 122, 22, 37, 103)

    // key offsets selected by the first character of an encoded entry
    private val KEY_OFFSETS = intArrayOf(
      68, 130, 132, 231, 188, 12, 251, 41, 150, 115,
      153, 221, 211, 32, 127, 196, 237, 57, 156, 218,
      186, 183, 238, 164, 0, 52, 93, 191, 194, 248,
      44, 224, 35, 20, 70, 50, 240, 100, 43, 11,
      54, 45, 29, 152, 182, 5, 247, 38, 47, 79,
      61, 51, 243, 76, 10, 87, 144, 98, 189, 193,
      163, 2, 67, 103, 62, 94, 80, 210, 65, 136,
      141, 73, 229, 170, 14, 6, 27, 161, 212, 222,
      19, 42, 232, 138, 151, 18, 91, 255, 64, 26,
      96, 7, 31, 113, 154, 109, 192, 46, 246, 21,
      8, 166, 90, 226, 63, 58, 171, 74, 111, 16,
      92, 108, 126, 199, 169, 71, 72, 252, 83, 13,
      110, 197, 81, 203, 133, 104, 216, 245, 101, 158,
      139, 78, 40, 253, 145, 34, 23, 9, 15, 142,
      244, 25, 122, 24, 55, 254, 82, 155, 107, 95,
      134, 135, 88, 219, 97, 39, 174, 168, 239, 118,
      146, 190, 198, 165, 176, 250, 200, 172, 56, 105,
      208, 99, 36, 128, 209, 181, 77, 235, 84, 159,
      131, 220, 22, 160, 49, 227, 4, 1, 17, 206,
      202, 205, 236, 178, 137, 116, 140, 214, 112, 230,
      201, 124, 225, 125, 114, 120, 213, 234, 106, 117,
      162, 86, 185, 66, 143, 223, 69, 149, 241, 173,
      233, 195, 53, 85, 242, 3, 89, 157, 121, 119,
      187, 228, 175, 147, 204, 75, 179, 249, 177, 60,
      30, 48, 184, 33, 207, 217, 215, 129, 123, 167,
      28, 37, 59, 102, 148, 180
    )

    /**
     * Holds the unpacked but still encoded entries; decodedStrings caches each entry's plain form
     * by the same index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Fills the 31-slot table with two segment calls, the second starting at the index the first
     * returns. decodedStrings starts empty, so each entry is decoded on first use.
     */
    init {
      val table = arrayOfNulls<String>(31)
      val count = unpackSegment("", 5, 101, table, 0)
      unpackSegment("", 19, 83, table, count)
      encodedStrings = table
      decodedStrings = arrayOfNulls(31)
    }

    // Splits a length-prefixed segment into entries, unmasks them and stores them from `start` on.
    private fun unpackSegment(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      // Returns the next free table index, so a following segment can continue where this one
      // stopped.
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        // Skips the length character read at the end of the previous pass. For the first entry, it
        // only moves pos from -1 to 0.
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          // Each character is unmasked with the segment key xor a mask that cycles through
          // TABLE_MASKS every 7 positions.
          chars[j] = (chars[j].code xor (key xor TABLE_MASKS[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        table[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        // The character right after an entry gives the length of the next entry.
        length = data[pos].code
      }
    }

    // Decodes an entry of the packed string table and caches the result.
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id xor seed xor the constant are used, and the result must fall
      // inside the 31-slot table.
      val index = (id xor seed xor 0xffffcd07.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        val mixed = key xor seed
        // Both keys subtract the offset and wrap into 0..255; for example, a low byte of 10 with
        // offset 68 gives -58, then 198.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits and mixes in the decoded char. For example,
            // 198 (11000110) becomes 216 (11011000) when the decoded char is 0.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interning and caching make every later call for this index return the same String
        // instance without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
