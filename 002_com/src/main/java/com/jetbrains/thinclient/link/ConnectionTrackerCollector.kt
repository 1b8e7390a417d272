/*
 * Handles each link request against a single tracked connection. A Disconnect cancels the current
 * connection job, waits for it to finish, then forgets it. A NewConnection either points an
 * already running connection at the new link through its URL state flow, or asks ConnectionService
 * for a new connection and acts on the result: a running tracker is launched, or the loop is
 * terminated. The two Ref holders carry the last connection and last link between calls, and the
 * caller shares them. Log text comes from decryptString, which decodes a stored constant by index
 * and caches it.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.status.ConnectionStatus
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ConnectionService
import com.jetbrains.thinclient.connection.flow.ConnectionDelegated
import com.jetbrains.thinclient.connection.flow.ConnectionFailed
import com.jetbrains.thinclient.flow.ConnectionInitializer
import com.jetbrains.thinclient.connection.flow.IncompatibleBuild
import com.jetbrains.thinclient.connection.state.ConnectionStates
import com.jetbrains.thinclient.link.LinkConnectionLoop.ConnectionProcess
import com.jetbrains.thinclient.link.LinkConnectionLoop.Disconnect
import com.jetbrains.thinclient.link.LinkConnectionLoop.NewConnection
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val linkConnectionLoop: LinkConnectionLoop,
  private val scope: CoroutineScope
) : FlowCollector<LinkRequest> {
  /**
   * A flow collector's emit calls run one after another, so a Disconnect fully finishes its
   * cancelAndJoin before the next request is handled.
   */
  override suspend fun emit(value: LinkRequest) {
    when (value) {
      is Disconnect -> {
        LinkConnectionLoop.logger.info(decryptString(71564220 + 1334, -71564220 - 17228, STRING_KEY.toInt()))
        // cancelAndJoin suspends until the tracking coroutine has completed, so the reference is
        // cleared only after the old connection has really stopped; a null connection or job makes
        // this a no-op.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }
      is NewConnection -> {
        val link = value.url
        // The connected status is reset only when the link changes, so repeating the same link
        // leaves the status alone.
        if (lastLink.element != link) {
          ConnectionStatus.getInstance().setConnected(false)
          lastLink.element = link
        }
        // The safe-call comparison with true treats a missing connection, a missing job or a
        // finished job alike, and each of them takes the new-connection branch.
        if (lastConnection.element?.job?.isActive == true) {
          with(lastConnection.element!!) {
            LinkConnectionLoop.logger.info(decryptString(71564220 + 1335, -71564220 - 17028, STRING_KEY.toInt()) + (urlFlow.value.uri()) + decryptString(71564220 + 1332, -71564220 - 5227, STRING_KEY.toInt()) + link)
            // Setting the state flow value passes the new link to the coroutine that is already
            // tracking, instead of opening a second connection.
            urlFlow.value = ConnectionInfo(link)
          }
        } else {
          val args = ConnectionFlowArguments(linkConnectionLoop.userName, link)
          val connection = ConnectionService.connect(args)
          // Only ConnectionInitializer keeps the loop alive; an incompatible build, a delegated
          // connection and a failure each end with terminate().
          when (connection) {
            is IncompatibleBuild -> {
              LinkConnectionLoop.logger.error(decryptString(71564220 + 1339, -71564220 - 6313, STRING_KEY.toInt()) + connection.clientBuild + decryptString(71564220 + 1336, -71564220 - 2078, STRING_KEY.toInt()) + connection.serverBuild)
              linkConnectionLoop.terminate()
            }
            is ConnectionInitializer -> {
              LinkConnectionLoop.logger.info(decryptString(71564220 + 1337, -71564220 - 6305, STRING_KEY.toInt()))
              // The flow is kept inside ConnectionProcess so that later NewConnection requests can
              // redirect this same tracker.
              val urlFlow = MutableStateFlow(ConnectionInfo(link))
              // The job is launched in the shared scope and stored, so a later Disconnect can
              // cancel and join it.
              lastConnection.element = ConnectionProcess(urlFlow, scope.launch(
                CoroutineName(decryptString(71564220 + 1342, -71564220 - 31196, STRING_KEY.toInt()))
              ) {
                trackConnection(linkConnectionLoop, urlFlow, connection)
              })
            }
            is ConnectionDelegated -> {
              // The log argument is evaluated first, so the message is written only after
              // awaitClose returns, and terminate follows it.
              LinkConnectionLoop.logger.info(decryptString(71564220 + 1333, 71564220 + 12072, STRING_KEY.toInt()) + ConnectionStates.getInstance().current().awaitClose())
              linkConnectionLoop.terminate()
            }
            is ConnectionFailed -> {
              LinkConnectionLoop.logger.error(decryptString(71564220 + 1338, -71564220 - 26449, STRING_KEY.toInt()) + link)
              linkConnectionLoop.terminate()
            }
          }
        }
      }
    }
  }

  private companion object {
    /**
     * Only the low 32 bits of this Long are used, through toInt at each call site.
     */
    private const val STRING_KEY = 78009562591686L

    /**
     * unpack applies these seven masks in turn, by character index modulo 7.
     */
    private val SEGMENT_MASKS = intArrayOf(123, 21, 96, 20, 27, 13, 19)

    /**
     * This 256-entry table is indexed by the low byte of an encoded string's first character and
     * gives the shift subtracted from both masks.
     */
    private val SHIFTS = intArrayOf(
      177, 196, 230, 149, 181, 207, 182, 62, 20, 116, 24, 220, 210, 145, 40, 237,
      67, 240, 38, 41, 193, 253, 37, 16, 25, 132, 2, 153, 4, 98, 68, 234,
      87, 192, 110, 199, 31, 160, 119, 157, 85, 203, 81, 79, 15, 52, 205, 75,
      187, 102, 232, 30, 55, 163, 169, 7, 226, 231, 222, 92, 201, 225, 101, 77,
      53, 113, 211, 128, 208, 248, 246, 120, 89, 60, 8, 12, 6, 173, 45, 221,
      22, 152, 36, 194, 158, 167, 108, 91, 206, 143, 202, 134, 137, 198, 184, 121,
      224, 112, 171, 32, 114, 254, 69, 100, 105, 17, 96, 63, 122, 14, 97, 124,
      54, 90, 39, 59, 56, 131, 155, 200, 204, 46, 243, 179, 125, 129, 218, 111,
      166, 94, 245, 233, 28, 190, 229, 23, 219, 159, 84, 43, 10, 80, 174, 178,
      189, 251, 133, 35, 103, 86, 118, 123, 241, 185, 150, 142, 33, 151, 197, 13,
      34, 66, 78, 49, 183, 107, 214, 57, 117, 239, 3, 141, 27, 5, 48, 83,
      249, 115, 180, 74, 18, 235, 44, 250, 172, 70, 195, 93, 217, 50, 212, 228,
      140, 106, 21, 186, 215, 139, 19, 247, 1, 88, 51, 9, 130, 213, 104, 109,
      164, 11, 227, 191, 209, 126, 168, 73, 65, 138, 165, 236, 188, 42, 135, 216,
      223, 0, 244, 29, 175, 95, 170, 61, 154, 147, 252, 162, 176, 144, 47, 156,
      72, 76, 26, 136, 99, 255, 238, 148, 71, 242, 146, 58, 82, 64, 161, 127
    )

    private val encodedStrings: Array<String?> = arrayOfNulls(10)
    private val decodedStrings: Array<String?>

    init {
      // The second call starts at the count returned by the first, so its segments are appended
      // after the earlier ones.
      val count = unpack("", 54, 95, encodedStrings, 0)
      unpack("", 15, 48, encodedStrings, count)
      decodedStrings = arrayOfNulls(10)
    }

    // Splits length-prefixed segments out of the packed data and unmasks each character.
    private fun unpack(packed: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      // position starts at -1 so that the increment lands the first segment at offset 0; each
      // later increment skips the length character that comes before the next segment.
      var position = -1
      var length = firstLength
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (seed xor SEGMENT_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
      }
    }

    // Decodes an encoded string constant on first use and caches the result.
    fun decryptString(id: Int, seed: Int, key: Int): String {
      // The result is limited to 16 bits and must fall within the ten slots, or the array access
      // throws.
      val index = (id xor key xor 0x7134) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // Negative results wrap back into 0..255; for example, a low byte of 10 with a shift of 30
        // gives -20, which becomes 236.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions use separate masks. After each character, its mask is rotated
        // right by 3 within eight bits and XORed with the decoded character, so each output
        // character depends on the earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Caching means each index is decoded at most once, and later calls return the stored
        // string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
