// Stand-in for the RPC framework's model id of a file editor opened for a client.
package com.jetbrains.rd.ide.model

data class RdFileEditorId(val id: Int)
