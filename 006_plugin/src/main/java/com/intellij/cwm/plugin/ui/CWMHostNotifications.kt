package com.intellij.cwm.plugin.ui

/** The host's notifications. */
object CWMHostNotifications {
  /** The ids under which the host's balloons are reported to usage statistics. */
  enum class DisplayId(val value: String) {
    GUEST_CONNECTED("cwm.host.guest.connected"),
    GUEST_DISCONNECTED("cwm.host.guest.disconnected"),
    TOOL_WINDOW_UNSUPPORTED("cwm.host.tool.window.unsupported"),
  }
}
