// Stand-in for the RPC framework's conversions of the client's LUX input events to AWT events.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.text.AttributedString

fun LxKeyEvent.fromLx(clientId: ClientId, target: Window): AWTEvent? =
  KeyEvent(target, id, time, modifiers, keyCode, keyChar)

/** A drag takes its button from [refEvent], the press that started it. */
fun LxMouseEventBase.fromLx(clientId: ClientId, target: Window, popupTrigger: Boolean, refEvent: MouseEvent?): AWTEvent? {
  val e = this as? LxMouseEvent ?: return null
  val id = when (e.type) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
  }
  val button = if (e.type == LxMouseEventType.Dragged && refEvent != null) refEvent.button else e.button
  return MouseEvent(target, id, time, modifiers, x, y, e.clickCount, popupTrigger, button)
}

fun LxInputMethodEvent.fromLx(clientId: ClientId, target: Window): AWTEvent? =
  InputMethodEvent(target, InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, AttributedString(text).iterator, text.length, null, null)

fun LxWindowEvent.fromLx(clientId: ClientId, target: Window, resolveWindow: (LxWindowRef?) -> Window?): AWTEvent? =
  WindowEvent(target, id, resolveWindow(opposite))
