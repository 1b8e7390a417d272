/*
 * Describes one client display to AWT. Its device is private and lists this configuration as its
 * only and default one. Scale and bounds come straight from the display info.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import com.jetbrains.rd.ide.model.LxDisplayInfo
import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** The graphics configuration of the client's screen that shows a LUX window. */
class LuxGraphicsConfiguration(private val info: LxDisplayInfo) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = "LUX"
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device
  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()
  /**
   * A display scale of 2.0 gives a transform that doubles both axes.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(info.scale, info.scale)
  override fun getNormalizingTransform(): AffineTransform = AffineTransform()
  override fun getBounds(): Rectangle = info.bounds.let { Rectangle(it.x, it.y, it.width, it.height) }

  /**
   * Two configurations built from equal display info compare equal, and hashCode follows the info,
   * so they agree in hash-based collections.
   */
  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.info == info
  override fun hashCode(): Int = info.hashCode()
}
