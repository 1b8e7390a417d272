// Stand-in for the RPC framework's component-tree helper.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

/** This component, its parent, the parent's parent, ... up to the root. */
fun Component.pathToRoot(): Sequence<Component> = generateSequence(this) { it.parent }
