package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import java.awt.dnd.DragSourceDropEvent

/** Drag source of a client project view pane. */
abstract class DnDClientSource(pane: AbstractProjectViewPane) : DnDSource {
  /** The name of the dragged entity. */
  abstract fun getName(bean: DnDDragStartBean): String?

  /** Called when the drag ends, with the drop event of the drag source. */
  open fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
  }
}
