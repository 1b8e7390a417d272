package com.intellij.cwm.licensing

import com.intellij.cwm.backend.clients.ClientDescriptor
import com.intellij.openapi.project.Project
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/**
 * A project's join link: the address guests connect to, the lobby URL under which the link is published
 * (known once the lobby answers), and the descriptor of the client that asked for the link.
 */
class JoinLinkConfig {
  @Volatile private var hostAndPort: Pair<String, Int>? = null
  private val lobbyUrl = CompletableFuture<URL>()
  @Volatile private var clientDescriptor: ClientDescriptor? = null

  fun setHostAndPort(host: String, port: Int) {
    require(port in 1..65535) { "Port out of range: $port" }
    hostAndPort = host to port
  }

  fun lobbyUrlAsync(): CompletionStage<URL> = lobbyUrl

  fun clientDescriptor(): ClientDescriptor? = clientDescriptor

  companion object {
    fun forProject(project: Project): JoinLinkConfig = project.getService(JoinLinkConfig::class.java)
  }
}
