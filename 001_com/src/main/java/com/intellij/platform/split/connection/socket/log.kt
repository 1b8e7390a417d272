/*
 * Holds the socket package's logger and its text for state changes.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.property.ConnectionState

internal val log: Logger = Logger.getInstance("#com.intellij.platform.split.connection.socket")

/**
 * For example a first connect reads "null -> ConnectedState", since no earlier state exists.
 */
internal fun connectionStateText(previous: ConnectionState?, current: ConnectionState): String = "$previous -> $current"
