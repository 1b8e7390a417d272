package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/** A popup content that the client shows painted by the host (LUX), so the client sizes it by the host's requests. */
class BeLuxPopupContentProvider(override val initialContent: JComponent) : BePopupContentProvider()
