package com.intellij.platform.split.connection.impl.transport.info

import com.intellij.platform.split.connection.TransportType

/** The transport a connection runs over. */
interface TransportInfo {
  fun transportType(): TransportType
}
