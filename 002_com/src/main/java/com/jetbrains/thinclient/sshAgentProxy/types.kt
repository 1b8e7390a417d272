package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic
import com.intellij.util.text.nullize
import java.nio.file.Path

/** Which agent answers the backend: the local one, or an isolated one holding a chosen key. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long an approval lasts. */
enum class ProvideAccessType { AllowForThisRequest, AllowForSession }

/** How the backend's agent requests are answered. */
data class ConnectionParams(
  val forwardingType: ForwardingType = ForwardingType.LocalAgent,
  val filePath: String? = null,
  val autodetectedKeyPath: String? = null,
) {
  /** The key file chosen, else the one found. */
  fun getResolvedKeyPath(): String =
    filePath.nullize(true) ?: autodetectedKeyPath ?: throw IllegalStateException("No key file is chosen or found")
}

interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(value: Boolean)
  fun specifiedKeyChanged(path: VirtualFile?)
  fun forwardingTypeChanged(forwardingType: ForwardingType)
  fun currentSessionParamsChanged(sessionParams: ConnectionParams?)

  companion object {
    @JvmField
    val TOPIC = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}

/** Where the ssh-agent binaries shipped for Windows lie. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() = Path.of(System.getProperty("idea.home.path", "."), "lib", "ssh-agent")
}
