package com.jetbrains.ide.model.uiautomation

/** Protocol model: names a control shown on the client. */
data class UIElementId(val id: String)
