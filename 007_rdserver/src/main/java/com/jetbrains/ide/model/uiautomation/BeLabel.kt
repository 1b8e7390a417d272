package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.ide.model.RdAttributedText
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: a control that shows a text; [shortcutIndex] is the index of its mnemonic character (-1: none). */
open class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}

/** Protocol model: a text label shown on the client. */
class BeLabel(text: String) : BeAbstractText() {
  /** An empty label; the flag is passed by the converters and not held. */
  constructor(@Suppress("UNUSED_PARAMETER") multiline: Boolean) : this("")

  val text = Property(text)
}

/** Protocol model: a text with its own colours. */
class BeRichText : BeAbstractText() {
  val text = Property(RdAttributedText(""))
}
