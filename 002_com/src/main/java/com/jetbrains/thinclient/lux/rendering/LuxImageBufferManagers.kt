/*
 * Keeps one off-screen image per panel, as a BufferedImage or a VolatileImage, for rendering to
 * draw into and copy to the screen. recreateBuffer must run first, because createGraphics and draw
 * give nothing without a buffer. It resizes the buffer to the panel and copies the old pixels to
 * the top-left corner. dispose flushes the buffer and drops it.
 */
package com.jetbrains.thinclient.lux.rendering

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.Image
import java.awt.image.BufferedImage
import java.awt.image.VolatileImage

internal val logger: Logger = Logger.getInstance(LuxRenderer::class.java)

/** The off-screen image a renderer draws into, sized like [component]. */
internal abstract class LuxImageBufferManager<I : Image>(protected val component: LuxFrontendPanel) {
  protected var buffer: I? = null

  protected abstract fun create(width: Int, height: Int): I?

  fun hasBuffer(): Boolean = buffer != null

  /** Makes a new buffer if the component's size differs from the buffer's; returns whether it did. */
  fun recreateBuffer(): Boolean {
    val width = component.width
    val height = component.height
    val old = buffer
    // A zero-sized panel or an unchanged size keeps the current buffer; for example, going from
    // 800×600 to 800×600 returns false. If create gives null, the old buffer also stays.
    if (width <= 0 || height <= 0 || (old != null && old.getWidth(null) == width && old.getHeight(null) == height)) return false
    val created = create(width, height) ?: return false
    if (old != null) {
      created.graphics.apply { drawImage(old, 0, 0, null); dispose() }
      old.flush()
    }
    buffer = created
    return true
  }

  fun createGraphics(): Graphics2D? = buffer?.graphics as Graphics2D?

  fun draw(g: Graphics2D) {
    buffer?.let { g.drawImage(it, 0, 0, null) }
  }

  fun dispose() {
    buffer?.flush()
    buffer = null
  }

  // Estimates 4 bytes per pixel, so 800×600 gives 1,920,000.
  fun getBufferSizeInBytes(): Long = buffer?.let { it.getWidth(null).toLong() * it.getHeight(null) * 4 } ?: 0
}

internal class LuxBufferedImageBufferManager(component: LuxFrontendPanel) : LuxImageBufferManager<BufferedImage>(component) {
  override fun create(width: Int, height: Int) = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
}

internal class LuxVolatileImageBufferManager(component: LuxFrontendPanel) : LuxImageBufferManager<VolatileImage>(component) {
  override fun create(width: Int, height: Int): VolatileImage? = component.createVolatileImage(width, height)
}
