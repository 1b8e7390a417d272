// Stand-in for the RPC framework's LUX protocol model: remote panels, their local components and the client's input events.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxPoint(val x: Int, val y: Int)
data class LxSize(val width: Int, val height: Int)
data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)
data class LxCursor(val type: Int)

/** The screen a panel is shown on, as the client reports it. */
data class LxDisplayInfo(val bounds: LxRectangle, val scale: Double)

data class LxLocalComponentId(val id: Int)

/** A panel shown by the client and painted by the host. */
open class LxPanel {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val preferredSize = OptProperty<LxSize>()
  val minimumSize = OptProperty<LxSize>()
  val maximumSize = OptProperty<LxSize>()
  val graphics = LxGraphics()
  var layoutSource = LuxLayoutSource.Frontend
  var rdid = 0L
  val visible = OptProperty<Boolean>()
  val cursor = OptProperty<LxCursor>()
  val graphicsConfiguration = OptProperty<LxDisplayInfo>()
  val events = Signal<LxEvent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()
  val requestRepaint = RdCall<Unit, Unit>()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val location: String get() = javaClass.simpleName
}

open class LxWindow : LxPanel()

/** A component inside a panel that the client shows with its own control. */
abstract class LxLocalComponent {
  val location: String get() = javaClass.simpleName
  val bounds = OptProperty<LxRectangle>()
  val visible = OptProperty<Boolean>()
}

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()

abstract class LxEvent

/** [id] is the AWT event id. */
class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, val modifiers: Int, val time: Long) : LxEvent()

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }

abstract class LxMouseEventBase(val x: Int, val y: Int, val modifiers: Int, val time: Long) : LxEvent()

class LxMouseEvent(val type: LxMouseEventType, val button: Int, val clickCount: Int, x: Int, y: Int, modifiers: Int, time: Long) :
  LxMouseEventBase(x, y, modifiers, time)

class LxInputMethodEvent(val text: String, val selectPreviousCharacter: Boolean) : LxEvent()

/** [id] is the AWT window event id; [opposite] the other window of a focus or activation change. */
class LxWindowEvent(val id: Int, val opposite: LxWindowRef?) : LxEvent()

abstract class LxWindowRef
class LxIdeFrameRef : LxWindowRef()
class LxNonLuxWindowRef : LxWindowRef()
class LxLuxWindowRef(val id: Int) : LxWindowRef()
class LxPopupWindowRef(val id: Int) : LxWindowRef()
