package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import javax.swing.JLabel

/** How the connection to the host stands. */
enum class StatusKind { Ok, Warning, Error }

/** Shows a status as an icon, with its message as the tooltip. */
open class StatusLabel : JLabel() {
  fun updateStatus(kind: StatusKind, message: String?) {
    icon = when (kind) {
      StatusKind.Ok -> AllIcons.General.SuccessLogin
      StatusKind.Warning -> AllIcons.General.NotificationWarning
      StatusKind.Error -> AllIcons.General.ErrorDialog
    }
    toolTipText = message
  }
}
