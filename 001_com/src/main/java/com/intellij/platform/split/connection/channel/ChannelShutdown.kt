/*
 * Runs a connection's receive loop, passing each frame from readFrame to dispatchFrame until the
 * scope stops, the channel closes or readFrame returns null. Exceptions that signal cancellation,
 * interruption, closure or a pending TLS read end the loop with only an info log. Any other
 * throwable may be logged as an error and handed to dispatchError. Afterwards the channel, then
 * the receive queue, then the error queue are closed. All log text comes from decrypt, which
 * builds strings from packed constants and caches them per slot.
 */
package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

// Reads and dispatches frames until the scope or the channel is closed, then closes the channel and both queues.
internal class ChannelShutdown(private val connection: FramedConnection) {

  suspend operator fun invoke(scope: CoroutineScope) {
    FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65466, -2075100240 + 42437, 139945139320233L.toInt()))
    try {
      // Both conditions are checked before every read, so cancellation or a closed channel noticed
      // between frames stops the loop without starting another read.
      while (scope.isActive && connection.channel.isOpen) {
        val frame = connection.readFrame()
        // A null frame counts as end of stream: the loop ends normally, and shutdown goes ahead
        // without calling dispatchError.
        if (frame == null) {
          FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65467, -2075100240 + 44207, 139945139320233L.toInt()))
          break
        }
        connection.dispatchFrame(frame)
      }
    }
    catch (e: CancellationException) {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65464, 2075100240 - 55489, 139945139320233L.toInt()))
    }
    catch (e: ClosedByInterruptException) {
      // ClosedByInterruptException is a subclass of ClosedChannelException, so it has to be caught
      // before it to get its own log line.
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65465, -2075100240 + 54847, 139945139320233L.toInt()))
    }
    catch (e: InterruptedException) {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65470, -2075100240 + 46496, 139945139320233L.toInt()))
    }
    catch (e: ClosedChannelException) {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65471, -2075100240 + 50829, 139945139320233L.toInt()))
    }
    catch (e: NeedsReadException) {
      // A NeedsReadException from the TLS channel ends the loop quietly, the same way the closure
      // cases do.
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65468, 2075100240 - 64669, 139945139320233L.toInt()))
    }
    catch (e: Throwable) {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65469, 2075100240 - 59636, 139945139320233L.toInt()) + e.message)
      // Throwables whose message contains a particular decoded text are dropped after the info
      // line. A null message counts as not containing it, because the safe call yields null and
      // null != true.
      if (e.message?.contains(decrypt(-2075100240 + 65458, -2075100240 + 61195, 139945139320233L.toInt())) != true) {
        // IOExceptions stay at info level, while any other throwable is also logged as an error
        // with its stack trace.
        if (e !is IOException) {
          FramedConnection.logger.error(connection.name + decrypt(-2075100240 + 65459, -2075100240 + 54821, 139945139320233L.toInt()) + e.message, e)
        }
        FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65456, 2075100240 - 36515, 139945139320233L.toInt()) + e.message)
        // dispatchError is called here, before errorChannel is closed further down.
        connection.dispatchError(e)
      }
    }

    // Each close has its own try with an empty catch, so a failure closing one resource never
    // stops the next one from being closed.
    try {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65457, -2075100240 + 56244, 139945139320233L.toInt()) +
                                   connection.channel.hashCode() +
                                   decrypt(-2075100240 + 65462, -2075100240 + 39932, 139945139320233L.toInt()) +
                                   connection.channel.isOpen)
      connection.channel.close()
    }
    catch (_: Throwable) {
    }

    try {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65463, -2075100240 + 50519, 139945139320233L.toInt()))
      connection.receiveChannel.channel.close()
    }
    catch (_: Throwable) {
    }

    try {
      FramedConnection.logger.info(connection.name + decrypt(-2075100240 + 65460, 2075100240 - 45905, 139945139320233L.toInt()))
      connection.errorChannel.channel.close()
    }
    catch (_: Throwable) {
    }
  }

  private companion object {
    /**
     * Per-position values that are mixed with the block key while unpacking; position pos uses
     * ROUND_KEYS[pos % 7].
     */
    private val ROUND_KEYS = intArrayOf(18, 83, 85, 99, 23, 8, 74)

    /**
     * A 256-entry table indexed by the low byte of a packed string's first char, which gives
     * decrypt the shift for that string.
     */
    private val SUBSTITUTION = intArrayOf(
      92, 115, 91, 148, 203, 197, 54, 239, 202, 162,
      6, 235, 238, 210, 199, 1, 114, 146, 222, 101,
      12, 186, 181, 53, 87, 178, 227, 100, 174, 128,
      16, 142, 85, 164, 125, 67, 107, 30, 113, 135,
      193, 217, 161, 64, 104, 96, 133, 51, 221, 194,
      69, 77, 218, 27, 251, 165, 236, 50, 248, 159,
      223, 244, 8, 29, 40, 43, 116, 86, 208, 95,
      66, 169, 17, 32, 231, 37, 25, 38, 71, 36,
      195, 105, 180, 13, 129, 20, 82, 158, 242, 79,
      41, 59, 190, 46, 214, 124, 196, 155, 47, 182,
      108, 219, 168, 72, 156, 192, 65, 75, 201, 84,
      126, 240, 11, 247, 209, 212, 5, 150, 205, 183,
      167, 149, 89, 198, 35, 189, 98, 145, 200, 62,
      151, 175, 252, 215, 176, 28, 22, 112, 26, 34,
      144, 255, 250, 130, 120, 157, 80, 228, 234, 18,
      10, 106, 63, 2, 119, 245, 216, 44, 204, 45,
      233, 102, 153, 122, 211, 33, 184, 191, 109, 166,
      224, 4, 226, 147, 49, 60, 188, 143, 127, 78,
      163, 254, 19, 185, 74, 21, 140, 220, 187, 139,
      61, 73, 131, 177, 229, 237, 118, 173, 243, 123,
      117, 90, 154, 76, 230, 170, 14, 81, 171, 97,
      39, 3, 160, 207, 55, 132, 48, 103, 9, 24,
      136, 52, 88, 111, 134, 23, 246, 206, 213, 99,
      137, 141, 15, 225, 138, 241, 70, 93, 68, 94,
      57, 0, 249, 7, 152, 58, 232, 42, 110, 83,
      56, 179, 172, 121, 31, 253
    )

    // Two packed blocks of length-prefixed entries, each block unmasked with its own key.
    private val packedStrings: Array<String?> = run {
      val strings = arrayOfNulls<String>(16)
      var count = 0
      var packed = ""
      var length = packed.length
      var chunkLength = '+'.code
      var key = 107
      var secondBlock = false
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + chunkLength).toCharArray()
        var pos = 0
        do {
          chars[pos] = (chars[pos].code xor (key xor ROUND_KEYS[pos % 7])).toChar()
          pos++
        }
        while (pos < chars.size)
        strings[count++] = String(chars).intern()
        index += chunkLength
        if (index < length) {
          chunkLength = packed[index].code
          continue
        }
        if (secondBlock) break
        secondBlock = true
        packed = ""
        length = packed.length
        chunkLength = '3'.code
        key = 45
        index = -1
      }
      strings
    }

    /**
     * Caches decoded strings; a slot stays null until decrypt first fills it, and from then on the
     * stored interned instance is returned.
     */
    private val decodedStrings = arrayOfNulls<String>(16)

    // Decodes a packed string once and caches it by slot.
    fun decrypt(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of id xor salt xor the constant are kept, and the result has to land
      // inside the 16 slots, or the array lookup throws.
      val slot = (id xor salt xor 0x4ec3) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = packedStrings[slot]!!.toCharArray()
      // The first char is still encoded when it picks the shift, and the shift is then subtracted
      // from both starting keys.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even positions start from the low byte of seed xor salt and odd positions from the next
      // byte, each minus the shift and wrapped into 0..255. For example, a low byte of 10 and a
      // shift of 30 give 10 - 30 + 256 = 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // After each char, its key is rotated right by three within eight bits and xored with
          // the char just decoded. Chars must therefore be processed in order from index 0, and
          // each output depends on every earlier char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
