package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL
import java.util.Properties

/**
 * The application's lobby server setting. The address is taken from the system property `cwm.lobby.url`
 * (fixed, not editable), else from the stored one, else from the shipped default in `cwm/lobby.properties`;
 * with none of them, the lobby is disabled.
 */
class CodeWithMeSystemSettings {
  private var storedUrl: String? = null
  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Loading)

  init {
    config.value = read()
  }

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    storedUrl = url.toString()
    config.value = read()
  }

  private fun read(): LobbyServerConfiguration {
    System.getProperty("cwm.lobby.url")?.let { return LobbyServerConfiguration.Public(LobbyUrl(it, false)) }
    val url = storedUrl ?: DEFAULT_LOBBY_URL.takeIf { it.isNotEmpty() } ?: return LobbyServerConfiguration.Disabled
    return LobbyServerConfiguration.Public(LobbyUrl(url, true))
  }

  companion object {
    val DEFAULT_LOBBY_URL: String = Properties().apply {
      CodeWithMeSystemSettings::class.java.getResourceAsStream("/cwm/lobby.properties")?.use { load(it) }
    }.getProperty("defaultLobbyUrl", "")
  }
}
