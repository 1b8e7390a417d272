package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.property.ObservableProperty
import java.nio.channels.ByteChannel

/** A named byte connection whose state is watched through [connected]. */
interface Connection {
  val name: String
  val connected: ObservableProperty
  val byteChannel: ByteChannel
}
