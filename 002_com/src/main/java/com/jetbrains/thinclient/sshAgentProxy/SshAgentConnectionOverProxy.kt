/*
 * Adapts a jsch AgentProxy to the backend's SshAgentConnection, turning identity and sign requests
 * into proxy calls.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentIdentity
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentRequest
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentSignRequest
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentSignResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentSignature

/** Answers the backend's agent requests with a local agent reached through [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * The request's contents are not read; every identity the proxy lists is returned, its comment
   * bytes decoded with the platform charset.
   */
  override fun requestIdentities(request: SshAgentRequest): List<SshAgentIdentity> =
    proxy.identities.map { SshAgentIdentity(it.blob, String(it.comment)) }

  /**
   * A null signature from the proxy becomes an IllegalStateException, not an empty result.
   */
  override fun sign(request: SshAgentSignRequest): SshAgentSignResult =
    SshAgentSignature(proxy.sign(request.keyBlob, request.data) ?: throw IllegalStateException("The agent did not sign"))
}
