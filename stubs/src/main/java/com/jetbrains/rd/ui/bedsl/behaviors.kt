// Stand-in for the host's UI DSL behaviours: shortcuts and double clicks that the client reports. The stand-in shows
// nothing, so no client reports them.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

fun <C : BeControl> C.withCustomShortcut(@Suppress("UNUSED_PARAMETER") lifetime: Lifetime, @Suppress("UNUSED_PARAMETER") shortcut: ShortcutSet,
                                         @Suppress("UNUSED_PARAMETER") consume: Boolean, @Suppress("UNUSED_PARAMETER") action: () -> Unit): C = this

fun <C : BeControl> C.withDoubleClick(@Suppress("UNUSED_PARAMETER") lifetime: Lifetime, @Suppress("UNUSED_PARAMETER") action: () -> Unit): C = this
