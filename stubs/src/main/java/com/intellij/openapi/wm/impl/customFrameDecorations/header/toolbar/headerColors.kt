// Stand-in for the IDE host's main-toolbar header colours.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

/** The background of a header component in its pop state: none while it rests. */
fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? =
  if (state == ActionButtonComponent.NORMAL) null else JBColor.PanelBackground.darker()
