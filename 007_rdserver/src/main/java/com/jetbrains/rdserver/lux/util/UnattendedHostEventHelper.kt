/*
 * Turns events received as LxEvent values into AWT events for a given window and dispatches them
 * through the IDE event queue. convertAndDispatchLxEvent first converts the event with
 * convertLxEvent, which picks a fromLx overload by event type and, for window events, resolves
 * referenced windows through the focus manager, LuxHostService or the backend popup registry.
 * Before dispatching, it applies side effects by event kind: focus-peer updates for window events,
 * mouse-info and cursor refresh for mouse events, and caret selection for input method events. Log
 * texts and a registry key come from decodeString, which reads the table filled by unpackStrings
 * when the object is initialised and caches each decoded entry.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.awt.peer.ComponentPeer
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

object UnattendedHostEventHelper {
  // Packed string constants; unpacked once here and decoded on first use by decodeString
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * Cache indexed by the same slot as encodedStrings; a null entry means that slot has not been
   * decoded yet.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(14)

  // Key bytes for decodeString, selected by the first character of an encoded string
  private val stringKeys: IntArray = intArrayOf(
    205, 148, 40, 73, 139, 48, 1, 244, 117, 54, 32, 131, 151, 57, 106, 162,
    18, 65, 52, 175, 206, 198, 227, 78, 170, 101, 191, 221, 21, 55, 26, 94,
    147, 137, 167, 60, 154, 66, 237, 41, 16, 89, 185, 249, 68, 157, 83, 194,
    24, 30, 114, 146, 215, 4, 80, 252, 90, 124, 87, 25, 51, 109, 187, 46,
    190, 126, 67, 23, 224, 13, 50, 142, 200, 217, 96, 134, 156, 0, 76, 130,
    3, 234, 193, 136, 236, 62, 135, 14, 37, 123, 140, 159, 231, 181, 129, 199,
    49, 74, 9, 127, 169, 251, 107, 222, 253, 7, 36, 108, 100, 35, 84, 144,
    203, 248, 111, 155, 33, 63, 113, 133, 64, 247, 239, 255, 220, 27, 15, 180,
    229, 232, 238, 19, 192, 209, 72, 204, 8, 219, 158, 125, 138, 240, 207, 61,
    34, 28, 182, 116, 79, 149, 45, 173, 31, 153, 38, 69, 81, 88, 184, 112,
    241, 174, 121, 254, 233, 197, 183, 122, 225, 213, 132, 161, 2, 75, 58, 71,
    188, 208, 104, 91, 210, 82, 214, 42, 98, 171, 44, 176, 250, 103, 43, 245,
    228, 6, 12, 242, 102, 97, 22, 110, 177, 53, 120, 93, 172, 163, 230, 211,
    47, 115, 196, 77, 29, 216, 143, 223, 164, 92, 189, 160, 226, 10, 179, 99,
    212, 218, 141, 165, 86, 150, 243, 195, 5, 128, 118, 145, 168, 17, 59, 202,
    20, 166, 56, 105, 235, 85, 11, 186, 246, 201, 70, 119, 152, 95, 39, 178,
  )

  private val logger: Logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

  /**
   * Looked up on every access rather than stored, so each window lookup goes to the current
   * service instance.
   */
  private val hostService: LuxHostService
      get() = LuxHostService.getInstance()

  /**
   * Returns the dispatched AWT event, or null when conversion yields nothing, in which case no
   * side effect runs and nothing is dispatched.
   */
  fun convertAndDispatchLxEvent(
    session: ClientAppSession, lxEvent: LxEvent, target: Window,
    refEvent: MouseEvent? = null,
  ): AWTEvent? {
    // Each decodeString call in this method is paired with this seed, so changing it changes which
    // slot and key every call reads.
    val seed = 30033220482611L.toInt()

    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent)
                ?: return null

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-1485805190, 1485813155, seed) + lxEvent + decodeString(-1485805187, -1485810221, seed) + event)
    }

    if (event is WindowEvent && FocusManagerImpl.FOCUS_REQUESTS_LOG.isDebugEnabled) {
      FocusManagerImpl.FOCUS_REQUESTS_LOG.debug(decodeString(-1485805185, 1485828568, seed) + event, null)
    }

    // The focus peer is updated directly only while this registry flag is off; when it is on, the
    // event is dispatched without touching the peer.
    if (event is WindowEvent && !Registry.`is`(decodeString(-1485805186, -1485828982, seed))) {
      when (event.id) {
        WindowEvent.WINDOW_GAINED_FOCUS -> {
          IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(event.window)
        }
        WindowEvent.WINDOW_LOST_FOCUS -> {
          // Losing focus clears the current window instead of pointing it at the event's opposite
          // window.
          IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(null)
        }
      }
    }

    if (event is MouseEvent) {
      // Mouse position tracking is updated before dispatch, so listeners that query pointer info
      // see this event's location.
      IdeMouseInfoPeer.processMouseEvent(event, target)
      if (event.id == MouseEvent.MOUSE_EXITED) {
        // Requires the target's peer to be a LuxWindowPeer; the cast throws for any other peer
        // type.
        AWTAccessor.getComponentAccessor().getPeer<ComponentPeer>(target).apply {
          this as LuxWindowPeer
          this.updateCursorImmediately()
        }
      }
    }
    else if (lxEvent is LxInputMethodEvent) {
      if (lxEvent.selectPreviousCharacter) {
        // event.source is the component the converted event targets; sources that are neither an
        // editor nor a text component are ignored.
        selectPreviousCharacter(event.source)
      }
    }

    // Dispatch comes last, so the focus peer, mouse info and selection are already updated when
    // listeners run.
    IdeEventQueue.getInstance().dispatchEvent(event)

    return event
  }

  // Selects the character before the caret, so the next input replaces it
  private fun selectPreviousCharacter(editorComponent: Any?) {
    // For example, a caret at offset 5 selects the range 4 to 5, while a caret at 0 leaves the
    // selection unchanged.
    when (editorComponent) {
      is EditorComponentImpl -> {
        val editor = editorComponent.editor
        val offset = editor.caretModel.offset
        if (offset > 0) {
          editor.selectionModel.setSelection(offset - 1, offset)
        }
      }
      is JTextComponent -> {
        val dot = editorComponent.caret.dot
        if (dot > 0) {
          editorComponent.select(dot - 1, dot)
        }
      }
    }
  }

  /**
   * Throws via error for an LxEvent subtype that has no branch here, and for a window reference of
   * an unhandled kind.
   */
  private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? {
    val seed = 59285789105300L.toInt()
    return when (e) {
      is LxKeyEvent -> e.fromLx(clientId, target)
      is LxMouseEventBase -> e.fromLx(clientId, target, false, refEvent)
      is LxInputMethodEvent -> e.fromLx(clientId, target)
      is LxWindowEvent -> e.fromLx(clientId, target) {
        val lambdaSeed = 16109804253828L.toInt()
        // Resolves the window reference passed by fromLx; returning null from the lambda leaves
        // that window unresolved rather than failing.
        when (it) {
          null -> null

          is LxIdeFrameRef,
          is LxNonLuxWindowRef,
            ->
            IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow

          is LxLuxWindowRef -> hostService.getAdapter(it.id)?.window ?: return@fromLx null
          is LxPopupWindowRef -> {
            // With no controller session, the lookup is skipped and the missing-popup path below
            // runs.
            val bePopup = getControllerSessionOrNull(getApplication())?.let { session ->
              BackendBeAbstractPopup.getPopupWindow(it.id, session)
            }

            return@fromLx bePopup ?: run {
              logger.warn(decodeString(-618091068, 618100852, lambdaSeed) + it.id + decodeString(-618091067, 618096302, lambdaSeed))
              null
            }
          }

          else -> error(decodeString(-618091070, -618088975, lambdaSeed) + it)
        }
      }

      else -> error(decodeString(-1939471401, -1939449393, seed) + e)
    }
  }

  // Splits the packed blocks into length-prefixed chunks and unmasks each chunk
  private fun unpackStrings(): Array<String?> {
    val masks = intArrayOf(103, 108, 13, 110, 56, 12, 115)
    val result = arrayOfNulls<String>(14)
    var index = 0
    // Each triple holds a packed block, the length of its first chunk and the seed for its chunks;
    // results from both blocks fill one array in order.
    for ((packed, firstChunkLength, chunkSeed) in listOf(Triple("", 7, 99), Triple("", 20, 75))) {
      var position = 0
      var chunkLength = firstChunkLength
      while (true) {
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask repeats every seven characters, so the character at position 8 uses masks[1].
          chars[j] = (chars[j].code xor (chunkSeed xor masks[j % 7])).toChar()
        }
        result[index++] = String(chars).intern()
        position += chunkLength
        if (position >= packed.length) {
          break
        }
        // After the first chunk, the character following each chunk stores the next chunk's length
        // and is skipped by position++.
        chunkLength = packed[position].code
        position++
      }
    }
    return result
  }

  // Decodes one unpacked string constant and caches the result
  private fun decodeString(selector: Int, keyBits: Int, seed: Int): String {
    // Only the low 16 bits are kept, and the resulting slot indexes both the cache and the encoded
    // table.
    val slot = (selector xor seed xor 0x5f4a) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = encodedStrings[slot]!!.toCharArray()
    // The low byte of the first character selects a base from the 256-entry table, so the index is
    // always in range.
    val base = stringKeys[chars[0].code and 0xff]
    val mixed = keyBits xor seed
    // Wraps the difference into 0..255; for example, a low byte of 10 with base 30 gives -20,
    // which becomes 236.
    var evenKey = (mixed and 0xff) - base
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - base
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys, and each key is rotated right by 3 within 8 bits
    // and mixed with the character just decoded, so every character depends on the earlier ones at
    // its parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Later calls for the same slot return this cached value without decoding again.
    decodedStrings[slot] = decoded
    return decoded
  }
}
