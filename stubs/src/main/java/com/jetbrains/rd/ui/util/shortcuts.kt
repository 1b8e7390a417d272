// Stand-in for the RPC framework's shortcut presentation: the stand-in has no keymap, so a set shows no text.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = emptyList()
