// Stand-in for the RPC framework's attributed text model: text sent to a client with its look.
package com.jetbrains.rd.ide.model

class RdAttributedText(val text: String)
