package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.ui.popup.BackendPopupModelHost
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import javax.swing.JPanel
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendBeAbstractPopupTest {
  @Test
  fun `disposing a remote client's popup takes it off the client's active popups`() {
    val session = object : ClientAppSession {
      override fun isDisposed() = false
    }
    val popup = BackendBeAbstractPopup(BePopupSettings(session), BeLuxPopupContentProvider(JPanel()))
    val popupId = BackendBeAbstractPopup::class.java.getDeclaredField("popupId").apply { isAccessible = true }.getInt(popup)
    val activePopups = BackendPopupModelHost.getInstance(session).uiModel.activePopups
    activePopups[popupId] = BeAbstractPopup(null, false, null)

    popup.dispose()

    assertTrue(popup.isDisposed)
    assertFalse(activePopups.containsKey(popupId))
  }
}
