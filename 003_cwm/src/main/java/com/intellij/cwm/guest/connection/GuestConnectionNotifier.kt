/*
 * Turns a guest session's connection-state changes into user-facing dialogs. handleConnectionState
 * sends a Declined state through convertDeclined and hands the resulting Terminated state to
 * processState. A Terminated state goes straight to showExitDialog, and other states are ignored.
 * showExitDialog moves to the EDT, maps the exit code to a ConnectionCode and lets
 * showConnectionDialog choose the dialog, with handleExitCode as the close callback. Bundle keys
 * and error texts are stored masked in the companion and unmasked on first use into a shared
 * cache.
 */
package com.intellij.cwm.guest.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.getApplication
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import com.jetbrains.thinclient.connection.state.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionNotifier(coroutineScope: CoroutineScope) : ConnectionStateHandler(coroutineScope) {
  /**
   * Built once, when the notifier is constructed, from a decoded text plus the current client
   * session's id, so a session must exist at that point; the error branch of showConnectionDialog
   * starts its message with it.
   */
  override val clientPrefix = decodeString(2058716490 - 23091, -2058716490 - -3880, 110417077934589L.toInt()) +
                     ClientSessionsUtil.getCurrentSession(getApplication()).clientId.value + ""

  override suspend fun handleConnectionState(state: ConnectionStateKind) = when (state) {
    is ConnectionStateKind.Declined -> processState(convertDeclined(state))
    is ConnectionStateKind.Terminated -> showExitDialog(exitCode = state.exitCode, message = state.message)
    else -> {}
  }

  /**
   * Dialogs must be shown on the EDT; ModalityState.any() lets this run while another modal dialog
   * is open instead of waiting for it to close.
   */
  override suspend fun showExitDialog(exitCode: Int, message: String?): Unit = withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    val connectionCode = connectionCodeOf(exitCode)
    // handleExitCode runs only if the chosen dialog calls onClose; the CLOSED, INTERNAL_ERROR and
    // BACKGROUND_THREAD branches never pass it on.
    showConnectionDialog(connectionCode, message) { handleExitCode(exitCode) }
  }

  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    val key = 19881585703959L
    // The caller must already be on the EDT; showExitDialog ensures this through its dispatcher.
    ThreadingAssertions.assertEventDispatchThread()
    when (connectionCode) {
      // CLOSED and INTERNAL_ERROR show nothing and also skip onClose.
      ConnectionCode.CLOSED -> return
      ConnectionCode.INTERNAL_ERROR -> return

      // These codes show no dialog but still run the close callback at once.
      ConnectionCode.POLL_FAILED, ConnectionCode.NO_MORE_TOKENS -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)

      // This branch alone drops onClose, so no exit handling follows the error dialog.
      ConnectionCode.BACKGROUND_THREAD -> Messages.showErrorDialog(
        PlatformFrontendSplitBundle.message(decodeString(182056230 + 23001, 182056230 + (-32207).toChar().code, key.toInt())),
        PlatformFrontendSplitBundle.message(decodeString(182056230 + 22994, 182056230 + 7407, key.toInt())))

      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)

      // An invalid join link must come with a message; a null message throws
      // IllegalArgumentException instead of showing the dialog.
      ConnectionCode.INVALID_JOIN_LINK -> GuestNotifications.showSessionNotFoundDialog(
        requireNotNull(message) { decodeString(182056230 + 22995, 182056230 + 3982, key.toInt()) }, onClose)

      ConnectionCode.CWM_EXCEPTION -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)

      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)

      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onClose = onClose)

      ConnectionCode.HOST_EXIT -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)

      ConnectionCode.CWM_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)

      // A null message falls back to a text from CodeWithMeCommonBundle.
      ConnectionCode.FAILED_TO_CONNECT, ConnectionCode.OTHER_CONTROLLER_LAUNCHED ->
        GuestNotifications.showCwmErrorDialog(
          message ?: CodeWithMeCommonBundle.message(decodeString(182056230 + 22996, -182056230 + -(-32005).toChar().code, key.toInt())),
          onClose = onClose)

      else -> {
        // Any code not listed above fails with IllegalStateException, whose text starts with
        // clientPrefix and ends with the code's toString.
        val responseCode = connectionCode.toString()
        error(clientPrefix + decodeString(182056230 + 22997, -182056230 - 10903, key.toInt()) + responseCode)
      }
    }
  }

  /**
   * Maps four decline reasons to a ConnectionCode plus a DeclineReasonMessage text, then stores
   * the code as an exit code via toExitCode, so the result has the same shape as a Terminated
   * state; any other reason throws IllegalStateException.
   */
  private fun convertDeclined(declined: ConnectionStateKind.Declined): ConnectionStateKind.Terminated {
    val key = 1387311728114L
    val (connectionCode: ConnectionCode, message: String) = when (declined.reason) {
      ConnectionDeclineReason.UserDeclined -> {
        ConnectionCode.CONNECTION_DECLINED to DeclineReasonMessage(ConnectionDeclineReason.UserDeclined).message()
      }
      ConnectionDeclineReason.GuestLimitReached -> {
        ConnectionCode.GUEST_LIMIT_REACHED to DeclineReasonMessage(ConnectionDeclineReason.GuestLimitReached).message()
      }
      ConnectionDeclineReason.OtherControllerLaunched -> {
        ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DeclineReasonMessage(ConnectionDeclineReason.OtherControllerLaunched).message()
      }
      ConnectionDeclineReason.HostExit -> {
        ConnectionCode.HOST_EXIT to DeclineReasonMessage(ConnectionDeclineReason.HostExit).message()
      }
      else -> error(decodeString(37354950 - (-14667).toChar().code, 37354950 - (-2029).toChar().code, key.toInt()) + declined.reason)
    }
    return ConnectionStateKind.Terminated(connectionCode.toExitCode(), message)
  }

  // Strings are kept encoded and decoded on first use.
  companion object {
    /**
     * Per-position mask that repeats every 7 chars and is combined with the chunk's own key in
     * unpackStrings.
     */
    private val CHUNK_KEYS = intArrayOf(73, 42, 96, 59, 57, 109, 61)

    /**
     * Indexed by the low byte of a string's first masked char; the value found there is subtracted
     * from both starting masks in decodeString.
     */
    private val SHIFT_TABLE = intArrayOf(
      84, 138, 240, 204, 115, 253, 158, 3, 246, 216, 180, 19, 70, 196, 16, 39,
      99, 144, 58, 128, 79, 55, 21, 114, 200, 105, 184, 199, 31, 226, 178, 25,
      122, 23, 54, 64, 8, 112, 151, 248, 173, 78, 44, 176, 11, 102, 32, 156,
      195, 172, 27, 17, 181, 171, 191, 13, 161, 185, 165, 217, 117, 232, 7, 67,
      154, 5, 96, 218, 20, 66, 221, 213, 111, 48, 211, 104, 120, 174, 90, 237,
      15, 225, 38, 73, 33, 65, 238, 37, 94, 175, 4, 26, 100, 57, 131, 34,
      40, 247, 206, 101, 243, 62, 127, 56, 136, 219, 2, 133, 6, 69, 244, 29,
      233, 239, 137, 75, 236, 250, 249, 193, 1, 83, 234, 61, 202, 132, 141, 97,
      126, 60, 150, 59, 14, 177, 22, 230, 91, 124, 81, 148, 129, 119, 145, 209,
      205, 92, 153, 194, 68, 9, 222, 107, 85, 210, 160, 147, 140, 162, 186, 116,
      41, 87, 192, 188, 63, 106, 159, 167, 109, 252, 163, 215, 189, 157, 76, 98,
      46, 245, 43, 224, 77, 93, 121, 190, 255, 143, 89, 220, 110, 18, 82, 113,
      197, 170, 118, 227, 49, 0, 187, 71, 130, 168, 229, 149, 35, 146, 201, 10,
      166, 242, 125, 251, 28, 74, 72, 198, 235, 45, 254, 88, 52, 50, 53, 214,
      36, 169, 152, 208, 228, 231, 30, 42, 139, 123, 212, 135, 80, 103, 134, 207,
      241, 47, 108, 155, 24, 203, 179, 12, 86, 95, 51, 142, 182, 223, 183, 164)

    /**
     * encodedStrings holds unpacked but still masked strings, and decodedStrings caches the
     * decoded result under the same index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both arrays have 9 slots, so every index that decodeString derives must fall in 0..8.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      // The first call returns the next free slot, and the second call starts writing there.
      count = unpackStrings("", 2, 84, strings, count)
      unpackStrings("", 30, 53, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Each chunk is preceded by a char holding its length; the first length is given.
    private fun unpackStrings(data: String, firstLength: Int, chunkKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // The mask is chunkKey xor CHUNK_KEYS[j % 7]; for example, chunkKey 1 at j 8 uses
          // CHUNK_KEYS[1] = 42, giving 43.
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_KEYS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        // The loop stops once pos reaches the end of data, and the returned count is the next free
        // slot in target.
        if (pos >= data.length) return count
        // The char after each chunk holds the next chunk's length as its code, so one chunk holds
        // at most 65535 chars.
        length = data[pos].code
        pos++
      }
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The index is id xor key xor a fixed constant, cut to 16 bits; it must point at a filled
      // slot, or the !! below throws.
      val index = (id xor key xor 0x32eb) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // If shift is larger than the byte, adding 256 wraps the result back into 0..255; for
        // example, a low byte of 10 with shift 20 gives 246.
        var low = (mixed and 0xff) - shift
        if (low < 0) low += 256
        // The high mask starts from bits 8 to 15 of mixed.
        var high = ((mixed and 0xffff) ushr 8) - shift
        if (high < 0) high += 256
        for (j in chars.indices) {
          // Even positions use the low mask and odd positions the high mask. After each char, its
          // mask is rotated right by 3 within 8 bits and XORed with the decoded char, so each
          // output depends on every earlier char of the same parity. For example, a mask of 1
          // becomes 32 before that XOR.
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The string is interned and cached, so later calls with the same index return this
        // instance without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
