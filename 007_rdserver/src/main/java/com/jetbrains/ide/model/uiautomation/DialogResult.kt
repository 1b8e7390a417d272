package com.jetbrains.ide.model.uiautomation

/** Protocol model: how a dialog or popup was closed. */
enum class DialogResult { OK, CANCEL, CLOSE }
