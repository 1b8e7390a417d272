package com.jetbrains.ide.model.uiautomation

/** Protocol model: the border a control is shown with. */
open class BeBorder

/** Protocol model: a border that draws nothing. */
class BeEmptyBorder : BeBorder()

/** Protocol model: a titled border whose content is indented by [indent] and surrounded by [margin]. */
class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin) : BeBorder()

/** Protocol model: the space around a control, in unscaled pixels. */
data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
