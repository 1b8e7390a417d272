package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** Protocol model: a text label shown on the client. */
class BeLabel(text: String) : BeControl() {
  val text = Property(text)
}
