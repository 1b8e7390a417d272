package com.intellij.platform.split.connection.impl

import com.intellij.platform.split.connection.impl.transport.info.TransportInfo

/** A client's connection to the backend. */
interface ClientConnection {
  /** The transport the client came over, once one is chosen. */
  fun transportInfo(): TransportInfo?
}
