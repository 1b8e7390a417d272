// Stand-in for the RPC framework's conversions between AWT geometry and the LUX model.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Cursor.toLx(): LxCursor = LxCursor(type)

fun fromLxInt(point: LxPoint): Point = Point(point.x, point.y)
