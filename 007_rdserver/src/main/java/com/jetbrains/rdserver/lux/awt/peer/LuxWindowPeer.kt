package com.jetbrains.rdserver.lux.awt.peer

/** The peer of a window that a client shows through LUX. */
interface LuxWindowPeer {
  /** Sends the cursor of the component under the mouse to the client now. */
  fun updateCursorImmediately()
}
