// Stand-in for the RPC framework's attributed text model: text sent to a client with its look.
package com.jetbrains.rd.ide.model

import java.awt.Color

class RdAttributedText(val text: String, val foreground: Color? = null)
