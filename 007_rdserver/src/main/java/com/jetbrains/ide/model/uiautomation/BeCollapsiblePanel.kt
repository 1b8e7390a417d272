package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** Protocol model: a titled panel around [content] that the client can fold; [isExpanded] follows the client. */
class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  private val expanded = Property(expanded)

  fun isExpanded(): IProperty<Boolean> = expanded
}
