/*
 * Checks backend popups for a client app session. The modal-context setting and the list content
 * of a chooser builder must reach the popup it creates. Disposing a popup must remove its id from
 * the client's active popup map in the popup model host.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import javax.swing.JList
import javax.swing.JPanel
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendPopupTest {
  private val remote = object : ClientAppSession {
    override fun isDisposed() = false
  }

  @Test
  fun `chooser builder makes a backend popup that carries the builder's settings`() {
    val list = JList(arrayOf("a", "b"))
    val popup = BackendBePopupChooserBuilder(remote, list).setModalContext(true).createPopup()

    popup as BackendBeAbstractPopup
    assertTrue(popup.isModalContext)
    assertSame(list, popup.content)
  }

  @Test
  fun `disposing a popup removes it from the client's active popups`() {
    val popup = BackendBeAbstractPopup(BePopupSettings(remote), BeLuxPopupContentProvider(JPanel()))
    // popupId is private, so it is read by reflection to seed the map entry that dispose should
    // remove.
    val id = BackendBeAbstractPopup::class.java.getDeclaredField("popupId").apply { isAccessible = true }.getInt(popup)
    val active = BackendPopupModelHost.getInstance(remote).uiModel.activePopups
    // Any value works here; the test checks only the key.
    active[id] = BeAbstractPopup(null, false, null)

    popup.dispose()

    assertFalse(active.containsKey(id))
    assertTrue(popup.isDisposed)
  }
}
