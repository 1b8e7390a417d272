package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import java.awt.Dimension
import java.awt.Point
import javax.swing.SwingUtilities

/** Tells a client where to place a popup that the backend places at a point. */
object BeBackendContextProvider {
  /**
   * At a component the client shows: relative to it; at a shown host component: at the screen point;
   * null when the point can't be placed. [size] is the popup's size, kept by the client itself.
   */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension): BePopupPositionContext? {
    val component = point.component ?: return null
    val id = ConverterStorage.getComponentId(component, session)
    if (id != null) {
      return BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(id.toString()), BeComponentAnchor.TOP_LEFT, BeComponentAnchor.TOP_LEFT))
    }
    if (!component.isShowing) return null
    val screen = Point(point.point)
    SwingUtilities.convertPointToScreen(screen, component)
    return BePopupPositionScreenPointContext(screen.x, screen.y)
  }
}
