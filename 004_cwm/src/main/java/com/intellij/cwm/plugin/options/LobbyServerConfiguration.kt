package com.intellij.cwm.plugin.options

/** The lobby server that publishes session links: none, still being read, the public one, or a company's own. */
sealed class LobbyServerConfiguration {
  object Disabled : LobbyServerConfiguration()
  object Loading : LobbyServerConfiguration()
  data class Public(val url: LobbyUrl) : LobbyServerConfiguration()
  data class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
}

/** A lobby server address; editable unless it was fixed by the administrator. */
data class LobbyUrl(val serverURL: String, val isEditable: Boolean)
