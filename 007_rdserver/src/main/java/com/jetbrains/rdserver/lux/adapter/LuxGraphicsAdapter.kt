/*
 * Paints a bound component into an ARGB back buffer and counts how many drawing contexts were
 * handed out since the last reset. Colours and font set here are copied into each new Graphics2D.
 * flush, clear and dispose all reset the count to zero; dispose also releases the buffer's image
 * resources.
 */
package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

/** The drawing side of a bound [LuxComponentAdapter]: paints into a back buffer and counts the draws not yet flushed. */
class LuxGraphicsAdapter(val connection: LuxHostConnection, model: LxPanel) {
  /**
   * The size is fixed at construction and never below 1x1: no size in the model gives 1x1, and a
   * width of 0 gives width 1.
   */
  val backBuffer: BufferedImage = model.size.valueOrNull
    .let { BufferedImage(maxOf(it?.width ?: 1, 1), maxOf(it?.height ?: 1, 1), BufferedImage.TYPE_INT_ARGB) }

  var color: Color = Color.BLACK
  var background: Color = Color.WHITE
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null
  private var drawOperations = 0

  fun createGraphics(): Graphics2D {
    // Each call counts as one draw, so the count is the number of contexts created, not the number
    // of shapes drawn.
    drawOperations++
    return backBuffer.createGraphics().also { g ->
      g.color = color
      g.background = background
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(f: Font): FontMetrics {
    // Uses a short-lived context of its own, which is disposed here and does not add to the draw
    // count.
    val g = backBuffer.createGraphics()
    try {
      return g.getFontMetrics(f)
    }
    finally {
      g.dispose()
    }
  }

  fun setFont(f: Font) {
    font = f
  }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    graphicsConfiguration = gc
  }

  fun drawOperationsCollected(): Int = drawOperations

  fun flush() {
    drawOperations = 0
  }

  fun clear() {
    drawOperations = 0
  }

  fun dispose() {
    drawOperations = 0
    backBuffer.flush()
  }
}
