// Stand-in for the RPC framework's popup protocol model: a popup shown on the client and where it is placed.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** A popup shown on the client, placed by [context]. */
class BeAbstractPopup(val title: String?, val isModal: Boolean, val context: BePopupPositionContext?) : BeControl() {
  val result = OptProperty<DialogResult>()
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()

  /** True while a client shows the popup. */
  var isBound: Boolean = false
}

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, LEFT_CENTER, CENTER, RIGHT_CENTER, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val component: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

abstract class BePopupPositionContext
class BePopupPositionActiveWindowContext(val projectId: String) : BePopupPositionContext()
class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val editorId: TextControlId) : BePopupPositionContext()
class BePopupPositionEditorContext(val editorId: TextControlId) : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()
class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()
