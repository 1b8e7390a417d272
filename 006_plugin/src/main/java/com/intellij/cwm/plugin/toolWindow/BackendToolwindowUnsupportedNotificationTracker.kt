/*
 * Shows a warning panel in the header of each tool window whose backend mode is unsupported, but
 * only while the project has followers. A tool-window-shown listener covers windows opened during
 * following. A followers handler adds or removes panels across all windows when following starts
 * or stops. Dismissing a panel stores a flag under KEY on its decorator, which blocks later
 * additions until the session turns off and the flags are cleared.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  /**
   * This private type marks panels this tracker installed, so removal and the close action never
   * clear a header set by other code.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

  init {
    val connection = project.messageBus.connect()
    /**
     * The local client's project session must exist here, or the assertion throws; every backend
     * mode lookup uses it.
     */
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // notifications are only shown while someone follows
        if (!hasFollowers()) return
        val backendMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (backendMode.isUnsupported) {
          addNotification(toolWindow)
        }
      }
    })

    /**
     * Records whether panels were added for the current following period, so repeated follower
     * changes without a transition skip rescanning all windows.
     */
    var isShown = false
    /**
     * The handler ignores the change payload and re-checks hasFollowers, acting only when moving
     * between no followers and some.
     */
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      if (hasFollowers()) {
        if (isShown) return@advise

        isShown = true

        ToolWindowManager.getInstance(project).toolWindowIds.forEach {
          val toolWindow = ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach

          val backendMode = BackendToolWindowModeProvider.getBackendToolWindowMode(it, session)
          if (backendMode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      }
      else {
        if (!isShown) return@advise

        isShown = false

        ToolWindowManager.getInstance(project).toolWindowIds.forEach {
          val toolWindow = ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach
          removeNotification(toolWindow)
        }
      }
    }

    /**
     * Clears dismissal flags from every created decorator so warnings can reappear in a later
     * session; existing panels are not removed here.
     */
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      ToolWindowManager.getInstance(project).toolWindowIds.forEach {
        val toolWindow = ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach
        toolWindow.contentManagerIfCreated ?: return@forEach
        val decorator = ((toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl) ?: return@forEach
        ClientProperty.remove(decorator, KEY)
      }
    }
  }

  private fun hasFollowers() = UserManager.getInstance(project).followers.isNotEmpty()

  private fun addNotification(window: ToolWindow) {
    // Windows whose content manager is not yet created, or whose decorator is not
    // InternalDecoratorImpl, get no panel.
    window.contentManagerIfCreated ?: return
    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    if (ClientProperty.get(decorator, KEY) == true) return // user dismissed warning for this toolwindow
    // An existing header is never replaced, so repeated calls leave at most one panel.
    if (decorator.headerComponent == null) {
      decorator.headerComponent = MyNotification().apply {
        text = CodeWithMeBackendBundle.message(decryptString(-72612780 - 11337, -72612780 - 5206, 46394309362725L.toInt()))
        toolTipText = CodeWithMeBackendBundle.message(decryptString(-72612780 - 11338, 72612780 + 12922, 46394309362725L.toInt()))
        setCloseAction {
          // The header may have changed since the panel was added, so only our own panel is
          // cleared; the flag stops addNotification from restoring it.
          if (decorator.headerComponent !is MyNotification) return@setCloseAction
          ClientProperty.put(decorator, KEY, true)
          decorator.headerComponent = null
        }
      }
    }
  }

  private fun removeNotification(window: ToolWindow) {
    window.contentManagerIfCreated ?: return
    val decorator = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    if (decorator.headerComponent !is MyNotification) return
    decorator.headerComponent = null
  }

  companion object {
    private val STRING_MASKS = intArrayOf(68, 93, 53, 115, 8, 4, 114)

    private val KEY_SUBSTITUTION = intArrayOf(
      5, 119, 115, 140, 86, 131, 181, 144, 113, 216, 84, 74, 101, 195, 21, 179,
      250, 177, 132, 168, 104, 162, 110, 99, 52, 228, 35, 229, 189, 108, 8, 11,
      65, 243, 152, 47, 49, 59, 201, 236, 238, 172, 109, 148, 114, 125, 37, 167,
      223, 12, 82, 69, 3, 34, 234, 221, 53, 127, 252, 158, 143, 197, 77, 239,
      199, 207, 15, 36, 14, 62, 214, 182, 176, 209, 55, 174, 23, 33, 22, 50,
      20, 51, 215, 88, 156, 251, 72, 118, 9, 184, 173, 83, 149, 41, 58, 203,
      4, 91, 249, 107, 138, 70, 202, 121, 135, 163, 30, 255, 186, 161, 211, 213,
      150, 134, 80, 253, 188, 106, 98, 103, 129, 24, 235, 200, 1, 79, 245, 153,
      94, 151, 38, 226, 212, 194, 169, 219, 29, 6, 57, 124, 227, 136, 18, 48,
      7, 68, 61, 39, 2, 120, 225, 230, 224, 95, 71, 154, 183, 63, 13, 137,
      19, 191, 43, 244, 159, 93, 73, 128, 75, 85, 111, 97, 89, 45, 190, 248,
      28, 157, 206, 170, 27, 67, 254, 165, 171, 105, 240, 87, 16, 155, 139, 222,
      247, 117, 76, 196, 10, 241, 133, 60, 147, 193, 31, 78, 122, 232, 112, 198,
      233, 54, 205, 204, 25, 44, 81, 126, 64, 0, 218, 175, 102, 231, 123, 116,
      145, 246, 210, 185, 187, 180, 146, 100, 142, 208, 141, 192, 46, 40, 92, 96,
      160, 217, 90, 66, 17, 164, 42, 32, 26, 178, 220, 166, 130, 56, 242, 237
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // string table is split into length-prefixed chunks, each masked with a per-pass key
    init {
      // Each decoded chunk fills the next of eight slots. Every chunk after the first takes its
      // length from the character following the previous chunk, and a second data block uses
      // another pass key and starting length.
      val strings = arrayOfNulls<String>(8)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var secondPass = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        val passKey = if (secondPass) 114 else 101
        var index = 0
        do {
          // The pass key is combined with STRING_MASKS at the position modulo 7, so the mask
          // repeats every seven characters.
          chars[index] = (chars[index].code xor (passKey xor STRING_MASKS[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
        }
        else if (!secondPass) {
          data = ""
          dataLength = data.length
          chunkLength = 30
          position = -1
          secondPass = true
        }
        else {
          break
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(8)
    }

    /**
     * Declared after the companion init block because companion initializers run in source order,
     * and decryptString needs encryptedStrings filled first.
     */
    val KEY: Key<Boolean> = Key.create(decryptString(-295431780 - 13018, -295431780 - 30354, 109307213136616L.toInt()))

    // decodes a table entry on first use and caches it
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits form the slot, which must fall inside the eight-entry tables.
      val slot = (index xor key xor 0xffff9c2c.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first encoded character, mapped through KEY_SUBSTITUTION, lowers both starting keys.
        val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wrap-around keeps keys within 0..255; for example, a low byte of 10 with shift 30 gives
        // -20, then 236.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right three bits within a byte, then mixes in the decoded character,
            // so each character depends on earlier ones of the same parity; for example, key 1
            // rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching means each slot is decoded once; later calls return the stored string.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
