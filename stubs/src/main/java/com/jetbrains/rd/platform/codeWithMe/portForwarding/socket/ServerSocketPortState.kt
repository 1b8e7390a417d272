// Stand-in for the host's state of a forwarded port's server socket.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

interface ServerSocketPortState
