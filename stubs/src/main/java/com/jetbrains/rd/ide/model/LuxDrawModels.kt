// Stand-in for the RPC framework's LUX drawing model: the draw operations a remote panel sends to the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

/**
 * These are plain Kotlin classes in this stub; the framework's generated models also carry the
 * code that writes and reads them over the wire.
 */
data class LxColor(val rgba: Int)
data class LxPointD(val x: Double, val y: Double)
data class LxRectangleD(val x: Double, val y: Double, val width: Double, val height: Double)
/** A shape, as its bounding rectangle. */
data class LxShape(val bounds: LxRectangleD)
data class LxStroke(val width: Float)
data class LxFont(val name: String, val style: Int, val size: Float)
/** The six values of an affine transform (m00, m10, m01, m11, m02, m12). */
data class LxTransform(val matrix: List<Double>)
data class LxImage(val id: Int)

class LxGraphics {
  val drawOperations = Signal<List<LxDrawOperation>>()
}

class LxDrawOperation(val stateChanges: List<LxStateChange>, val command: LxDrawCommand)

abstract class LxDrawCommand
class LxDrawShapeCommand(val shape: LxShape) : LxDrawCommand()
class LxFillShapeCommand(val shape: LxShape) : LxDrawCommand()
class LxDrawImageCommand(val image: LxImage, val transform: LxTransform, val dst: LxRectangle) : LxDrawCommand()
class LxDrawTextCommand(val text: String, val x: Float, val y: Float, val width: Float, val height: Float) : LxDrawCommand()
abstract class LxDrawGlyphCommand : LxDrawCommand()
class LxDrawGlyphShapeCommand(val shape: LxShape) : LxDrawGlyphCommand()
class LxDrawGlyphTextCommand(val text: String, val font: LxFont, val isRtl: Boolean, val x: Float, val y: Float) : LxDrawGlyphCommand()
class LxCopyAreaCommand(val source: LxRectangle, val dx: Int, val dy: Int) : LxDrawCommand()
class LxClearStateCommand : LxDrawCommand()

abstract class LxStateChange
class LxTransformStateChange(val transform: LxTransform) : LxStateChange()
class LxClipStateChange(val shape: LxShape?) : LxStateChange()
class LxBackgroundColorStateChange(val color: LxColor) : LxStateChange()
class LxPaintStateChange(val paint: LxPaint) : LxStateChange()
class LxStrokeStateChange(val strokeShape: LxStroke) : LxStateChange()
/** [rule] is an AlphaComposite rule; a non-null [xorColor] means XOR mode. */
class LxCompositeStateChange(val rule: Int, val alpha: Float, val xorColor: LxColor?) : LxStateChange()
class LxFontStateChange(val font: LxFont) : LxStateChange()
class LxAliasingStateChange(val fractionalMetrics: Boolean, val textAliasing: LxTextAntialiasing) : LxStateChange()

abstract class LxPaint
class LxColorPaint(val color: LxColor) : LxPaint()
class LxGradientPaint(val point1: LxPointD, val color1: LxColor, val point2: LxPointD, val color2: LxColor, val isCyclic: Boolean) : LxPaint()
class LxRadialGradientPaint(
  val centerPoint: LxPointD, val radius: Float, val focusPoint: LxPointD, val fractions: FloatArray, val colors: List<LxColor>,
  val cycleMode: Int, val colorSpace: Int, val transform: LxTransform,
) : LxPaint()
class LxLinearGradientPaint(
  val startPoint: LxPointD, val endPoint: LxPointD, val fractions: FloatArray, val colors: List<LxColor>,
  val cycleMode: Int, val colorSpace: Int, val transform: LxTransform,
) : LxPaint()
class LxTexturePaint(val image: LxImage, val anchor: LxRectangleD) : LxPaint()

enum class LuxLayoutSource { Frontend, Backend }
