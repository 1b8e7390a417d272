// Stand-in for the host's UI DSL tree walking: a control and the controls it holds.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

/** This control and every control below it. */
fun BeControl.descendants(): Sequence<BeControl> = sequenceOf(this) + when (this) {
  is BeTreeGrid -> fakeRoot.children.asSequence().flatMap { it.descendants() }
  is BeTreeGridLine -> children.asSequence().flatMap { it.descendants() }
  else -> emptySequence()
}

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filterIsInstance(type)
