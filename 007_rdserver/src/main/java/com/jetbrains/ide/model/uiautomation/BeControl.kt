package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: whether the client shows a control. */
enum class ControlVisibility { Visible, Hidden }

/**
 * Protocol model: the base of every control shown on the client; [visible] says whether the client shows it,
 * [controlId] names it for UI automation, [dataId] ties it to the backend component it was converted from.
 */
open class BeControl {
  val visible = Property(ControlVisibility.Visible)
  val enabled = Property(true)
  val focusable = Property(true)
  val tooltip = Property<String?>(null)
  val controlId = Property("")
  val dataId = OptProperty<Int>()
}
