package com.jetbrains.ide.model.uiautomation

/** Protocol model: the size a client gives a control. */
abstract class BeControlSize

/** Protocol model: the client's own choice of size. */
class BeControlSizeDefault : BeControlSize()

/** Protocol model: a size in pixels. */
data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()
