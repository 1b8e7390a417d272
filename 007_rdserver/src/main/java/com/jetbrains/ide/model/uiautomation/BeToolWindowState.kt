package com.jetbrains.ide.model.uiautomation

/** Protocol model: whether a client shows a tool window. */
enum class BeToolWindowState { Hidden, Visible, Active }
