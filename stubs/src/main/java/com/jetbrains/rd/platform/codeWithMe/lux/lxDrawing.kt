// Stand-in for the RPC framework's conversions of the LUX drawing model to AWT.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCompositeStateChange
import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxFont
import com.jetbrains.rd.ide.model.LxPointD
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.ide.model.LxShape
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxStroke
import com.jetbrains.rd.ide.model.LxTransform
import com.jetbrains.rd.platform.colors.toColor
import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Composite
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.Rectangle
import java.awt.Shape
import java.awt.Stroke
import java.awt.geom.AffineTransform
import java.awt.geom.Point2D
import java.awt.geom.Rectangle2D

/** Marks XOR painting mode with [color]; it is not a real composite. */
class XorCompositeStub(val color: Color) : Composite {
  override fun createContext(src: java.awt.image.ColorModel?, dst: java.awt.image.ColorModel?, hints: java.awt.RenderingHints?) =
    throw UnsupportedOperationException("XOR mode is set on the graphics")
}

object LuxTransform {
  fun transformShape(shape: Shape?, transform: AffineTransform): Shape? = shape?.let { transform.createTransformedShape(it) }
}

fun LxShape.fromLx(): Shape = Rectangle2D.Double(bounds.x, bounds.y, bounds.width, bounds.height)
fun LxStroke.fromLx(): Stroke = BasicStroke(width)
fun LxFont.fromLx(): Font = Font(name, style, 1).deriveFont(size)
fun LxTransform.fromLx(): AffineTransform = AffineTransform(matrix.toDoubleArray())
fun LxRectangle.fromLx(): Rectangle = Rectangle(x, y, width, height)
fun LxSize.fromLx(): Dimension = Dimension(width, height)
fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)
fun LxCompositeStateChange.fromLx(): Composite = xorColor?.let { XorCompositeStub(it.toColor()) } ?: AlphaComposite.getInstance(rule, alpha)
fun LxPointD.fromLxDouble(): Point2D = Point2D.Double(x, y)

/** Whether the client's font metrics of [c] are known to match the host's (ASCII only). */
fun metricsAreSyncedFor(c: Char): Boolean = c.code < 128
