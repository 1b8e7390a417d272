package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** Protocol model: a line of a tree grid with its child lines; [isSelected] follows the client's selection. */
class BeTreeGridLine : BeControl() {
  val children = ViewableList<BeTreeGridLine>()
  val isSelected = Property(false)
}

/** Protocol model: how a tree grid behaves. */
class BeTreeGridConfiguration {
  val autoScroll = Property<BeScrollSettings?>(null)
}

/** Protocol model: a tree of lines under an unshown [fakeRoot]. */
class BeTreeGrid : BeControl() {
  val fakeRoot = BeTreeGridLine()
  val configuration = BeTreeGridConfiguration()
}
