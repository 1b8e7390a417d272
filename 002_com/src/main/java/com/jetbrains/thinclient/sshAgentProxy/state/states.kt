package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** What the user chose in the last approval dialog. */
class AuthDialogState(
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  var connectionParams: ConnectionParams = ConnectionParams(),
)

/** The frontend's SSH agent forwarding settings. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      field = value
      publisher().forwardingEnabledChanged(value)
    }

  var lastDialogAuthState: AuthDialogState? = null

  /** The parameters the user allowed for the whole session; requests go through unasked while they are set. */
  var currentSessionParams: ConnectionParams? = null
    set(value) {
      field = value
      publisher().currentSessionParamsChanged(value)
    }

  /** The parameters that answer requests without asking: those allowed for this session. */
  val connectionParams: ConnectionParams? get() = currentSessionParams

  private fun publisher() = application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC)

  companion object {
    private val instance = SshAgentForwardingSettings()

    fun getInstance(): SshAgentForwardingSettings = instance
  }
}
