package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.StatusKind
import javax.swing.JComponent

/** A status shown beside the host's name: its kind and an optional message. */
data class StatusLabelUpdate(val kind: StatusKind, val message: String?)

/** The main-toolbar label of the unattended host: its icon, status and name; a click runs [onClick]. */
class UnattendedHostMenuLabelAction(private val onClick: (AnActionEvent) -> Unit) : AnAction(), CustomComponentAction {
  override fun createCustomComponent(presentation: Presentation, place: String): JComponent = HostLabelDropdown(this, place, presentation)

  override fun actionPerformed(e: AnActionEvent) = onClick(e)

  companion object {
    /** The presentation's key of the current [StatusLabelUpdate]. */
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("unattendedHost.status")
  }
}
