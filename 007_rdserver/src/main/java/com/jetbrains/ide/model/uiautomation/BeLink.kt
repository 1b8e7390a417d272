package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** Protocol model: a link; the client fires [click] when it is clicked. */
class BeLink(text: String) : BeControl() {
  val text = Property(text)
  val click = Signal<Unit>()
}
