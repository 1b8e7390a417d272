/*
 * Asks whether the backend may use the frontend's SSH agent, and with which key, prefilling its
 * controls from an AuthDialogState. The controls read the state once, at construction; nothing
 * reaches the state until applyChangesToState is called.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import java.awt.GridLayout
import javax.swing.ButtonGroup
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JTextField

/** Asks whether the backend may use the frontend's SSH agent, and with which key. */
class SshAuthRequestDialog(
  private val scope: CoroutineScope,
  private val state: AuthDialogState,
  private val requester: SshRequesterProcessInfo?,
) : DialogWrapper(true) {
  /**
   * The two radio buttons match the two forwarding types, so exactly one starts selected; the
   * ButtonGroup in init keeps them exclusive.
   */
  private val localAgent = JRadioButton("Local agent", state.connectionParams.forwardingType == ForwardingType.LocalAgent)
  private val specifiedKey = JRadioButton("Key file", state.connectionParams.forwardingType == ForwardingType.SpecifiedKey)
  /**
   * Shows the chosen path, else the autodetected one, else nothing.
   */
  private val keyPath = JTextField(state.connectionParams.filePath ?: state.connectionParams.autodetectedKeyPath ?: "", 30)
  private val forSession = JCheckBox("Allow for this session", state.accessType == ProvideAccessType.AllowForSession)

  /**
   * The controls are built by the property initializers above, before DialogWrapper's init() asks
   * for the center panel, so init() must stay last.
   */
  init {
    setTitle("SSH Agent Request")
    ButtonGroup().apply { add(localAgent); add(specifiedKey) }
    init()
  }

  override fun createCenterPanel(): JComponent = JPanel(GridLayout(0, 1)).apply {
    // When the requester is known, its command line and pid head the panel.
    requester?.let { add(JLabel("${it.commandLine} (${it.pid})")) }
    add(localAgent)
    add(specifiedKey)
    add(keyPath)
    add(forSession)
  }

  /** Writes the user's choice into the dialog state. */
  fun applyChangesToState() {
    state.accessType = if (forSession.isSelected) ProvideAccessType.AllowForSession else ProvideAccessType.AllowForThisRequest
    // copy keeps autodetectedKeyPath, and filePath takes the field's text as is: an untouched
    // field showing the autodetected path stores it as filePath, while an empty one stores a blank
    // string, which getResolvedKeyPath treats as unset.
    state.connectionParams = state.connectionParams.copy(
      forwardingType = if (specifiedKey.isSelected) ForwardingType.SpecifiedKey else ForwardingType.LocalAgent,
      filePath = keyPath.text,
    )
  }
}
