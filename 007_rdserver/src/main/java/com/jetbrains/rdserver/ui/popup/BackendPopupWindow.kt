package com.jetbrains.rdserver.ui.popup

import java.awt.Window
import javax.swing.JWindow

/** The host window that stands for a popup a client shows, so the client's window events can find it. */
class BackendPopupWindow(owner: Window?) : JWindow(owner)
