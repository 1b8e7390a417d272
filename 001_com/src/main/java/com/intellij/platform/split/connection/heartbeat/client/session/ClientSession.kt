package com.intellij.platform.split.connection.heartbeat.client.session

import kotlin.time.Duration

/** The session on a client's wire. */
interface ClientSession {
  val communicator: Communicator

  /** Sends the session's messages over the wire. */
  interface Communicator {
    /** Holds each message back by [delay] before it goes out. */
    fun setDelay(delay: Duration)
  }
}
