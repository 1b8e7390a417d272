// Stand-in for the RPC framework's tool-window helpers: the anchor a client names as text.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor

fun toIdeaAnchor(position: String): ToolWindowAnchor = ToolWindowAnchor.fromText(position)
