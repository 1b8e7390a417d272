package com.intellij.platform.split.connection.u.u.u

/** A transport: the wire acceptor [y]. */
typealias A = y
