/*
 * Defines the rd model for SSH agent requests. sshAgentProxyModel reaches one SshAgentProxyModel
 * per ModelRoot, whose enabled property and two calls carry identity listings and sign requests.
 * Both request types may carry the requesting process's pid and command line, or null.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentIdentity
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentRequest
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentSignRequest
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentSignResult
import com.jetbrains.rd.util.reactive.Property

/** The backend process that asks the agent. */
class SshRequesterProcessInfo(val pid: Long, val commandLine: String)

class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo?) : SshAgentRequest()

/**
 * keyBlob, data and flags go unchanged to SshAgentSignRequest, so only requesterProcess is a
 * property of this class.
 */
class SshSignRequest(keyBlob: ByteArray, data: ByteArray, flags: Int, val requesterProcess: SshRequesterProcessInfo?) :
  SshAgentSignRequest(keyBlob, data, flags)

/** The frontend could not sign. */
class FailureSignRequestResult : SshAgentSignResult()

/** The backend's SSH agent requests, answered by the frontend's agent. */
class SshAgentProxyModel {
  /**
   * Starts false until set.
   */
  val enabled = Property(false)
  val requestIdentities = RdCall<SshIdentitiesRequest, List<SshAgentIdentity>>()
  val signRequest = RdCall<SshSignRequest, SshAgentSignResult>()
}

/**
 * The extension is stored under the name sshAgentProxyModel and built with the no-argument
 * SshAgentProxyModel constructor.
 */
val ModelRoot.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension("sshAgentProxyModel", ::SshAgentProxyModel)
