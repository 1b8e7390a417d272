/*
 * Checks that a join link has a scheme and a host, then hands it and the user name to a connection
 * initializer. Any other link gives a failure result that carries the link.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.flow.ConnectionFailed
import com.jetbrains.thinclient.connection.flow.ConnectionResult
import com.jetbrains.thinclient.flow.ConnectionInitializer
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** Starts connections to join links. */
object ConnectionService {
  fun connect(args: ConnectionFlowArguments): ConnectionResult {
    val link = args.link
    if (link.scheme.isNullOrEmpty() || link.host.isNullOrEmpty()) return ConnectionFailed("Not a join link: $link")
    return ConnectionInitializer(args.userName, link)
  }
}
