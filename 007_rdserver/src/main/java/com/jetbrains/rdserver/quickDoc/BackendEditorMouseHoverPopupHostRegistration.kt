/*
 * Registers two request handlers on the session's quick-doc protocol model: one starts a quick-doc
 * session at an editor offset, the other computes a hover tooltip there. Both follow the same
 * path: resolve the editor by id and its PSI file, then run the host computation in a non-blocking
 * read action and deliver the value on the UI thread into an RdTask. The task goes back to the
 * caller at once and completes later. Each computation is timed, and the elapsed value is written
 * to the debug log.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdserver.connection.logger
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope

internal class BackendEditorMouseHoverPopupHostRegistration(private val host: BackendEditorMouseHoverPopupHost) {
  suspend operator fun invoke(serviceScope: CoroutineScope) {
    val model = host.session.protocolModel.quickDocHostModel

    // The lifetime passed to the handler bounds the background computation through a nested
    // disposable, so ending the request also expires the read action.
    model.startQuickDocSession.set { lifetime, (editorId, offset) ->
      val task = RdTask<QuickDocSession?>()

      // If the editor id does not resolve to an editor owned by this session, or the document has
      // no PSI file, the request completes at once with null rather than failing.
      val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(editorId)
                   ?: return@set RdTask.fromResult(null)
      val file = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document) ?: return@set RdTask.fromResult(null)
      // The computation starts only once documents are committed and the project is in smart mode.
      // It is expired when the request lifetime ends or the PSI file becomes invalid.
      ReadAction.nonBlocking<QuickDocSession?> {
        // The same helper is called before and after the host call, and the difference of the two
        // Long values is appended to the debug message.
        val st = timestamp(5045308631794136523L, 133846139422607L)
        val session = host.getQuickDocSession(editor, editorId, offset)
        logger.debug(decodeString(2073527400 + (-25183).toChar().code, -2073527400 + -(-19437).toChar().code,
                                  133846139422607L.toInt()) + (timestamp(5045308631794136523L, 133846139422607L) - st))
        session
      }
        .withDocumentsCommitted(host.project)
        .expireWith(lifetime.createNestedDisposable())
        .expireWhen { !file.isValid }
        .inSmartMode(host.project)
        .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
        .submit(AppExecutorUtil.getAppExecutorService())
      // Returned before the read action finishes; finishOnUiThread fills it in later.
      task
    }


    // Same flow as startQuickDocSession, except that the resolved PSI file is also passed to
    // getHoverTooltip.
    model.calcHoverTooltip.set(null) { lifetime, (editorId, offset) ->
      val task = RdTask<HoverTooltip?>()

      val editor = BackendEditorHost.getInstance(host.session.appSession).tryGetOwnRemoteEditor(editorId)
                   ?: return@set RdTask.fromResult(null)
      val file = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document) ?: return@set RdTask.fromResult(null)

      ReadAction.nonBlocking<HoverTooltip?> {
        val st = timestamp(-2110861197365046917L, 77170214167359L)
        val tooltip = host.getHoverTooltip(editor, file, offset)
        logger.debug(decodeString(-1758172980 + -(-7662).toChar().code, 1758172980 + (-26603).toChar().code,
                                  77170214167359L.toInt()) + (timestamp(-2110861197365046917L, 77170214167359L) - st))
        tooltip
      }
        .withDocumentsCommitted(host.project)
        .expireWith(lifetime.createNestedDisposable())
        .expireWhen { !file.isValid }
        .inSmartMode(host.project)
        .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
        .submit(AppExecutorUtil.getAppExecutorService())
      task
    }
  }

  companion object {
    // Lookup table for the string cipher, indexed by the first encoded character
    private val KEY_TABLE = intArrayOf(
      236, 52, 33, 88, 96, 222, 8, 117, 223, 130,
      24, 58, 49, 124, 146, 139, 251, 100, 108, 204,
      42, 13, 208, 150, 181, 206, 155, 215, 106, 231,
      28, 21, 31, 136, 118, 0, 253, 48, 143, 37,
      252, 173, 200, 36, 197, 39, 188, 135, 129, 99,
      228, 38, 245, 34, 46, 47, 2, 227, 137, 184,
      18, 210, 244, 119, 148, 166, 69, 82, 224, 203,
      217, 214, 128, 242, 35, 134, 114, 164, 73, 64,
      10, 142, 12, 116, 126, 196, 140, 14, 213, 250,
      68, 19, 101, 239, 161, 25, 97, 178, 157, 133,
      149, 169, 235, 230, 201, 243, 216, 110, 249, 4,
      11, 152, 147, 112, 255, 171, 9, 193, 26, 76,
      176, 113, 211, 158, 185, 247, 30, 105, 102, 232,
      131, 7, 5, 234, 175, 167, 179, 229, 92, 41,
      165, 226, 238, 125, 54, 123, 77, 60, 94, 120,
      225, 93, 109, 81, 98, 78, 180, 84, 151, 163,
      32, 246, 90, 162, 170, 67, 103, 107, 91, 22,
      202, 43, 89, 50, 254, 62, 209, 86, 153, 57,
      111, 122, 95, 85, 127, 29, 160, 65, 199, 59,
      248, 104, 16, 6, 61, 87, 195, 55, 40, 177,
      20, 191, 187, 66, 15, 80, 212, 138, 144, 132,
      156, 218, 83, 75, 63, 207, 70, 220, 17, 190,
      72, 44, 51, 145, 71, 79, 1, 141, 172, 154,
      115, 192, 219, 182, 183, 189, 194, 53, 205, 174,
      168, 3, 74, 240, 27, 23, 56, 233, 159, 45,
      221, 237, 121, 186, 241, 198
    )

    // Length-prefixed chunks, each masked with a repeating 7-byte key
    private val encodedStrings: Array<String?> = run {
      val result = arrayOfNulls<String>(3)
      val data = ""
      var count = 0
      var chunkLength = '/'.code
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 33
            1 -> 67
            2 -> 113
            3 -> 82
            4 -> 70
            5 -> 100
            else -> 18
          }
          chars[j] = (chars[j].code xor (31 xor mask)).toChar()
        }
        result[count++] = String(chars).intern()
        pos += chunkLength
        if (pos >= data.length) break
        chunkLength = data[pos].code
      }
      result
    }

    /**
     * Caches each decoded slot, so a slot is decoded at most once and later calls return the
     * cached interned string.
     */
    private val decodedStrings = arrayOfNulls<String>(3)

    /**
     * The slot index is the low 16 bits of slotKey xor seed xor 0x6587 and must fall in 0..2. Two
     * running keys, one for even positions and one for odd ones, start from the low and high bytes
     * of cipherKey xor seed, minus a shift taken from KEY_TABLE by the first char's low byte. For
     * example, with mixed bits 0x1234 and a shift of 0x40, the even key is 0x34 - 0x40 = -12,
     * which wraps to 244, and the odd key is 0x12 - 0x40 = -46, which wraps to 210.
     */
    private fun decodeString(slotKey: Int, cipherKey: Int, seed: Int): String {
      val slot = (slotKey xor seed xor 0x6587) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = cipherKey xor seed
        var evenKey = (mixed and 0xff) - shift
        // Adding 256 keeps each key in 0..255 after the subtraction.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (pos in chars.indices) {
          if (pos % 2 == 0) {
            chars[pos] = (chars[pos].code xor evenKey).toChar()
            // After each char, the key is rotated right by 3 within 8 bits and xored with the char
            // just decoded, so every output char depends on all earlier chars in the same even or
            // odd lane.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
          }
          else {
            chars[pos] = (chars[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Invokes a static method that ReflectionHelper resolves from the two keys, passing
     * ReflectionHelper's argument array, and casts the result to Long.
     */
    private fun timestamp(methodKey: Long, seed: Long): Long {
      val arguments = ReflectionHelper.arguments()
      val method = ReflectionHelper.method(methodKey, seed)
      return try {
        method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        // Unwrapping the reflective wrapper lets callers see the invoked method's own exception.
        throw e.targetException
      }
    }
  }
}
