package com.intellij.platform.split.connection.channel

/** A named connection that is started once and closed once. */
interface ByteConnection {
  val name: String

  fun start()

  fun close()
}
