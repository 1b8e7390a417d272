/*
 * Runs a private ssh-agent on a Unix domain socket in a fresh temporary directory and serves the
 * jsch agent-proxy Connector through it. ensureStarted, which query and every ssh-add call run
 * first, starts the agent lazily and again if its process has died. Keys are added and cleared by
 * running ssh-add against the same socket, while query speaks the agent protocol over the socket
 * directly.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/** The environment that lets ssh-add ask for a key's passphrase. */
class AskPassSupport(val environment: Map<String, String>)

/** An ssh-agent of the frontend's own that holds only the keys added to it. */
class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  /**
   * Each connector gets its own directory; the socket file appears only once the agent has bound
   * it.
   */
  private val socket: Path = Files.createTempDirectory("isolated-ssh-agent").resolve("agent.sock")
  private var agent: Process? = null

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = true

  @Synchronized
  private fun ensureStarted() {
    // A live agent is reused; a dead or never-started one is replaced.
    if (agent?.isAlive == true) return
    // -D keeps the agent in the foreground, so this Process stays its handle; -a binds it to the
    // socket path.
    agent = ProcessBuilder(binary("ssh-agent"), "-D", "-a", socket.toString()).redirectErrorStream(true).start()
    // Polls every 20 ms for up to 5000 ms for the socket to appear, failing early if the agent
    // exits.
    val deadline = System.currentTimeMillis() + 5000
    while (!Files.exists(socket)) {
      if (System.currentTimeMillis() > deadline || agent?.isAlive != true) throw AgentProxyException("ssh-agent did not start")
      Thread.sleep(20)
    }
  }

  /**
   * On Windows the .exe from binariesDirectory is used; elsewhere the bare name is looked up on
   * PATH.
   */
  private fun binary(name: String): String =
    if (System.getProperty("os.name").startsWith("Windows")) File(binariesDirectory(), "$name.exe").path else name

  private fun sshAdd(vararg args: String) {
    ensureStarted()
    val builder = ProcessBuilder(binary("ssh-add"), *args).redirectErrorStream(true)
    // Points ssh-add at this agent rather than at whatever agent the inherited environment names.
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    builder.environment().putAll(askPass.environment)
    val process = builder.start()
    // Waits at most 30 seconds; a process still running then is killed.
    if (!process.waitFor(30, TimeUnit.SECONDS)) {
      process.destroyForcibly()
      throw AgentProxyException("ssh-add did not finish in time")
    }
    // Stderr is merged into stdout, so the message carries ssh-add's own error text.
    if (process.exitValue() != 0) {
      throw AgentProxyException("ssh-add failed: " + process.inputStream.readAllBytes().decodeToString())
    }
  }

  /**
   * ssh-add -D removes every identity from this agent.
   */
  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  /** Sends the request in [buffer] to the agent and puts its length-prefixed answer back in [buffer]. */
  override fun query(buffer: Buffer) {
    ensureStarted()
    SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val header = ByteBuffer.allocate(4)
      while (header.hasRemaining()) if (channel.read(header) < 0) throw AgentProxyException("The agent closed the socket")
      // The answer is a 4-byte big-endian length, then that many bytes; e.g. a header of 00 00 00
      // 05 means 5 more bytes are read.
      val length = header.flip().getInt()
      val payload = ByteBuffer.allocate(length)
      while (payload.hasRemaining()) if (channel.read(payload) < 0) throw AgentProxyException("The agent closed the socket")
      // The buffer is refilled with the length prefix and payload, then rewound so the caller
      // reads from the start.
      buffer.reset()
      buffer.checkFreeSize(length + 4)
      buffer.putInt(length)
      buffer.putByte(payload.array())
      buffer.rewind()
    }
  }

  companion object {
    /**
     * SSH_ASKPASS_REQUIRE=prefer makes ssh-add use the ask-pass program even when a terminal is
     * present.
     */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "prefer"))

    fun createConnector(support: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(support, binariesDirectory)
  }
}
