package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.ui.popup.AbstractPopup
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Dimension
import javax.swing.Icon

/** What a backend popup shows a client, gathered before the popup model is made. */
class BePopupSettings(val session: ClientAppSession) {
  /** The icons of the popup's title while it is active and inactive. */
  class TitleIcon(val regular: Icon?, val inactive: Icon?)

  val popupListeners: MutableList<JBPopupListener?> = mutableListOf()
  var title: BeControl? = null
    private set
  var titleIcon = TitleIcon(null, null)
  var adText: String? = null
  var isModal = false
  var requestFocus = true
  var focusable = true
  var minimumSize: Dimension? = null
  var size: Dimension? = null
  var speedSearchAlwaysShown = false
  var speedSearchEmptyText: String? = null
  var cancelOnClickOutside = true
  var cancelOnOtherWindowOpen = false
  var owner: Component? = null
  var context: BePopupPositionContext? = null
  var ok = false

  fun setTitle(title: String) {
    this.title = BeLabel(title)
  }

  /** The popup model for the client; [popup] and [contentProvider] are the backend side it stands for. */
  fun getBeModel(lifetime: Lifetime, popup: AbstractPopup, contentProvider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(title?.text, isModal, context)
}
