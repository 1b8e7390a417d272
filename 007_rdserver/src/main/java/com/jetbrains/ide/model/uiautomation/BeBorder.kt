package com.jetbrains.ide.model.uiautomation

/** Protocol model: the border a control is shown with. */
open class BeBorder

/** Protocol model: a border that draws nothing. */
class BeEmptyBorder : BeBorder()
