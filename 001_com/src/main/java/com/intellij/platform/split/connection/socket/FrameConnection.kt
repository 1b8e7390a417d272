/*
 * Declares a frame connection: frames go out through sendFrame and come in through lifetime-bound
 * subscriptions or a suspending receive.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.transport.channel.frame.ConnectionReply
import com.intellij.platform.split.connection.transport.channel.frame.ConnectionResponse
import com.jetbrains.rd.util.lifetime.Lifetime

/** A connection that sends and receives whole frames. */
interface FrameConnection {
  val name: String

  fun sendFrame(frame: ConnectionReply)

  fun subscribe(lifetime: Lifetime, filter: (ConnectionReply) -> Boolean, handler: (ConnectionReply) -> Unit)

  fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  /**
   * Its type allows only ConnectionResponse, so an IgnoredReply cannot be returned from here.
   */
  suspend fun receive(): ConnectionResponse
}
