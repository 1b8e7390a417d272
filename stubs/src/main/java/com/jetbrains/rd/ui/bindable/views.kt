// Stand-in for the host UI DSL's Swing views of controls.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

/** The Swing view of this control; the stand-in draws no controls, so the view is a panel that follows the control's visibility while [lifetime] lasts. */
fun BeControl.getView(lifetime: Lifetime): JComponent {
  val view = JPanel()
  visible.advise(lifetime) { view.isVisible = it == ControlVisibility.Visible }
  return view
}
