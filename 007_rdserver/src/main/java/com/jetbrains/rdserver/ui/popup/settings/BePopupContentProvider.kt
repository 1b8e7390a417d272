package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/** The content of a backend popup, and what it adds to the popup's settings. */
abstract class BePopupContentProvider {
  /** Runs after the popup closes. */
  var finalRunnable: Runnable? = null

  abstract val initialContent: JComponent

  open fun modifySettings(settings: BePopupSettings) {
  }
}
