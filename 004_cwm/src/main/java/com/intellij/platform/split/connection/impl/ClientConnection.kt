package com.intellij.platform.split.connection.impl

import com.intellij.platform.split.connection.impl.transport.info.TransportInfo
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's connection to the backend. */
interface ClientConnection {
  /** The transport the client came over, once one is chosen. */
  fun transportInfo(): TransportInfo?

  /** The transport the connection runs over now (it may change when the client reconnects). */
  fun transportProperty(): IPropertyView<TransportInfo?>
}
