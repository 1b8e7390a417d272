// Stand-in for the RPC framework's port-forwarding suggestion shown to a client.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import java.util.UUID

class Suggestion(val id: UUID, val portNumber: Int)
