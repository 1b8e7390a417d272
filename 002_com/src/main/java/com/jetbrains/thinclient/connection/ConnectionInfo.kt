package com.jetbrains.thinclient.connection

import java.net.URI

/** Where the frontend connects to. */
class ConnectionInfo(private val uri: URI) {
  fun uri(): URI = uri

  override fun toString() = uri.toString()
}

/** The settings a transport connects with: the connection's target. */
typealias ConnectionSettings = ConnectionInfo
