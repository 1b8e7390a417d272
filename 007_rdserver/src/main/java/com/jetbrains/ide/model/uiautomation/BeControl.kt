package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Protocol model: the base of every control shown on the client; [visible] says whether the client shows it. */
open class BeControl {
  val visible = Property(true)
  val enabled = Property(true)
}
