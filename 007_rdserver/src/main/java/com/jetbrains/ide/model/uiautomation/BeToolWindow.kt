package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

/** Protocol model: a tool window as one client sees it; [position] is the anchor's name ("left", "bottom", ...). */
class BeToolWindow(val position: String, val canCloseContents: Boolean, val sideTool: Boolean, val title: BeLabel) {
  val state = OptProperty<BeToolWindowState>()
}
