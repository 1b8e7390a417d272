// Stand-in for the RPC framework's file-transmission request: names a file sent over the protocol.
package com.jetbrains.rd.ide.model

import java.util.UUID

data class FileTransmissionRequest(val name: String, val uuid: UUID)
