// Stand-in for the RPC framework's SSH agent connection and the agent messages it handles.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

/** A request for the agent's identities. */
open class SshAgentRequest

/** An identity the agent holds: its public key blob and comment. */
class SshAgentIdentity(val keyBlob: ByteArray, val comment: String)

/** A request to sign [data] with the key of [keyBlob]. */
open class SshAgentSignRequest(val keyBlob: ByteArray, val data: ByteArray, val flags: Int)

/** The outcome of a signing request. */
open class SshAgentSignResult

class SshAgentSignature(val signature: ByteArray) : SshAgentSignResult()

interface SshAgentConnection {
  fun requestIdentities(request: SshAgentRequest): List<SshAgentIdentity>

  fun sign(request: SshAgentSignRequest): SshAgentSignResult
}
