/*
 * Replays drawing operations that arrive from an LxGraphics model onto an offscreen buffer, and
 * later paints that buffer into the panel. Batches that arrive before any buffer exists are kept
 * in a list. They are replayed once, when the first buffer is created. Later batches are processed
 * at once, or through invokeLater when a registry flag is set. For each operation, its state
 * changes are first merged into one shared LuxGraphicsState, that state is pushed onto the batch's
 * Graphics2D, and then the command is dispatched by its type. Buffer recreation is merged through
 * a MergingUpdateQueue, and each batch flushes that queue before drawing.
 */
package com.jetbrains.thinclient.lux.rendering

import com.intellij.ide.ui.UISettings
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.icons.HiDPIImage
import com.intellij.util.ui.FontInfo
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.LxAliasingStateChange
import com.jetbrains.rd.ide.model.LxBackgroundColorStateChange
import com.jetbrains.rd.ide.model.LxClearStateCommand
import com.jetbrains.rd.ide.model.LxClipStateChange
import com.jetbrains.rd.ide.model.LxColorPaint
import com.jetbrains.rd.ide.model.LxCompositeStateChange
import com.jetbrains.rd.ide.model.LxCopyAreaCommand
import com.jetbrains.rd.ide.model.LxDrawCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphShapeCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphTextCommand
import com.jetbrains.rd.ide.model.LxDrawImageCommand
import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawShapeCommand
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxFillShapeCommand
import com.jetbrains.rd.ide.model.LxFontStateChange
import com.jetbrains.rd.ide.model.LxGradientPaint
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.ide.model.LxLinearGradientPaint
import com.jetbrains.rd.ide.model.LxPaint
import com.jetbrains.rd.ide.model.LxPaintStateChange
import com.jetbrains.rd.ide.model.LxRadialGradientPaint
import com.jetbrains.rd.ide.model.LxStateChange
import com.jetbrains.rd.ide.model.LxStrokeStateChange
import com.jetbrains.rd.ide.model.LxTexturePaint
import com.jetbrains.rd.ide.model.LxTransformStateChange
import com.jetbrains.rd.platform.codeWithMe.lux.LuxTransform
import com.jetbrains.rd.platform.codeWithMe.lux.XorCompositeStub
import com.jetbrains.rd.platform.codeWithMe.lux.awt.LuxGraphicsState
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxDouble
import com.jetbrains.rd.platform.codeWithMe.lux.metricsAreSyncedFor
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.platform.colors.toColor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.statistic.LuxRendererStatistics
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost
import java.awt.GradientPaint
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.LinearGradientPaint
import java.awt.MultipleGradientPaint
import java.awt.Paint
import java.awt.RadialGradientPaint
import java.awt.RenderingHints
import java.awt.Stroke
import java.awt.TexturePaint
import java.awt.geom.Rectangle2D
import java.awt.image.BufferedImage
import javax.swing.SwingUtilities
import kotlin.math.abs

/**
 * The lifetime controls the subscription to model.drawOperations and the disposal of the buffer
 * and its queue; the panel supplies the buffer target and the luxId used to key cached images.
 */
class LuxRenderer(
  val lifetime: Lifetime,
  val component: LuxFrontendPanel,
  model: LxGraphics
) {
  companion object {
    /**
     * Resolved on each access rather than stored.
     */
    private val luxService: LuxClientService
      get() = LuxClientService.getInstance()

    /**
     * On Windows a volatile buffer requires an accelerated screen device;
     * otherwise the registry flag decides.
     */
    private fun useVolatileBuffer(): Boolean {
      if (SystemInfo.isWindows) {
        // Only the default screen device's configuration is checked.
        val capabilities = GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice.defaultConfiguration.imageCapabilities
        val isAccelerated = capabilities.isAccelerated
        if (logger.isDebugEnabled) {
          logger.debug("Graphics acceleration is available: $isAccelerated")
        }
        if (!isAccelerated) {
          return false
        }
      }
      return Registry.`is`("lux.use.volatile.image.buffer")
    }
  }

  /**
   * Chosen once at construction, so changing the registry flag later does not switch the buffer
   * type.
   */
  private val bufferManager = run {
    when {
      useVolatileBuffer() -> LuxVolatileImageBufferManager(component)
      else -> LuxBufferedImageBufferManager(component)
    }
  }

  /**
   * Survives across operations and batches: each operation's state changes are applied on top of
   * whatever earlier ones left, until an LxClearStateCommand resets it.
   */
  private val state = LuxGraphicsState()
  private val statistics = LuxRendererStatistics()

  /**
   * Holds every batch received while no buffer exists; doRecreateBitmap replays it once and clears
   * it.
   */
  private val drawOperationsBuffer = mutableListOf<LxDrawOperation>()
  /**
   * Cleared by the first non-empty batch; until then draw() paints nothing, even if a buffer
   * exists.
   */
  private var noDrawCommandReceivedYet = true

  /**
   * Called after each operation is drawn into the buffer, after each successful buffer recreation,
   * and after the buffer is painted.
   */
  val listeners: MutableList<LuxRendererListener> = mutableListOf()

  /**
   * Parent of the merging queue and the registry listener, so both go away when the lifetime ends.
   */
  private val disposable = lifetime.createNestedDisposable("LuxRenderer")

  private val updateBitmapTimespan = Registry.get("lux.update.bitmap.timespan.ms")
  /**
   * The merge delay comes from the registry. ANY_COMPONENT lets updates run without tying them to
   * a component's visibility.
   */
  private val updateBitmapQueue = MergingUpdateQueue(
    "LuxRenderer.updateBitmapQueue",
    updateBitmapTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT,
    disposable
  )

  init {
    // Keeps the queue's merge delay in step with later changes to the registry value.
    updateBitmapTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateBitmapQueue.setMergingTimeSpan(value.asInteger())
      }
    }, disposable)

    // Empty batches are ignored entirely and do not clear noDrawCommandReceivedYet.
    model.drawOperations.advise(lifetime) { operations ->
      if (operations.isNotEmpty()) {
        noDrawCommandReceivedYet = false
        if (!bufferManager.hasBuffer()) {
          drawOperationsBuffer.addAll(operations)
        }
        else {
          // Read per batch. When it is set, processing is deferred to the event thread, so batches
          // run later, in the order they were posted.
          if (Registry.`is`("lux.renderer.drawOperations.invokeLater.on.edt")) {
            SwingUtilities.invokeLater { processDrawOperations(operations) }
          }
          else {
            processDrawOperations(operations)
          }
        }
      }
    }

    // Frees the buffer and drops the image cache entries for this panel's luxId.
    lifetime.onTermination {
      bufferManager.dispose()
      luxService.getImageCache().clear(component.luxId)
    }
  }

  /**
   * The first buffer is created synchronously; later size changes go through the merging queue.
   */
  fun updateRenderer() {
    if (!bufferManager.hasBuffer()) {
      doRecreateBitmap()
    }
    else {
      queueRecreateBitmap()
    }
  }

  private fun queueRecreateBitmap() {
    // A zero delay turns off merging and recreates the buffer immediately.
    if (updateBitmapTimespan.asInteger() == 0) {
      doRecreateBitmap()
    }
    else {
      updateBitmapQueue.queue(BitmapUpdate())
    }
  }

  /**
   * recreateBuffer reports whether a new buffer was made. If not, no replay, listener call or
   * repaint request happens. For example, on the first call with two stored batches, hadBuffer is
   * false: the new buffer receives both, the list is emptied, listeners run and a repaint is
   * requested.
   */
  private fun doRecreateBitmap() {
    val hadBuffer = bufferManager.hasBuffer()
    val isResized = bufferManager.recreateBuffer()
    if (!isResized) {
      return
    }
    // operations received before the first buffer existed are replayed once
    if (!hadBuffer && drawOperationsBuffer.isNotEmpty()) {
      processDrawOperations(drawOperationsBuffer)
      drawOperationsBuffer.clear()
    }
    listeners.forEach { it.afterBitmapBufferCreated() }
    // Started after every successful recreation, not only the first.
    component.model.requestRepaint.start(lifetime, Unit)
  }

  /**
   * Throws if the manager cannot supply graphics. After the UI antialiasing setup, shape
   * antialiasing is always forced on.
   */
  private fun getGraphics(): Graphics2D {
    return (bufferManager.createGraphics()
            ?: error("Graphics must be acquired")).also {
      UISettings.setupAntialiasing(it)
      it.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    }
  }

  /**
   * Each instance gets its own identity object, so merging relies on canEat: a newly queued
   * BitmapUpdate absorbs any pending one, and only one recreation runs per merge window.
   */
  private inner class BitmapUpdate : Update(Any()) {
    override fun run() {
      doRecreateBitmap()
    }

    override fun canEat(update: Update): Boolean {
      return update is BitmapUpdate
    }
  }

  private fun processDrawOperations(operations: List<LxDrawOperation>) {
    if (logger.isTraceEnabled) {
      val size = operations.size
      logger.trace("Recorded $size draw command(s) to host graphics")
    }
    // Runs any pending buffer recreation first, so the batch is drawn into the buffer that will
    // actually be shown.
    updateBitmapQueue.flush()
    val g = getGraphics()
    try {
      operations.forEachIndexed { index, op ->
        // the clip is reapplied for the first operation and after any clip or transform change
        var updateClip = index == 0
        op.stateChanges.forEach {
          applyChange(state, it)
          updateClip = updateClip || it is LxClipStateChange || it is LxTransformStateChange
        }
        // Every attribute is pushed for every operation, because state changes may touch any of
        // them.
        applyToGraphics(state, g, updateClip)
        drawCommand(op.command, g)
        listeners.forEach { it.afterDrawOperationAppliedOnBuffer(op) }
      }
      // Statistics and the panel repaint happen once per batch, not per operation.
      statistics.gatherStatistics(operations)
      component.repaint()
    }
    finally {
      // Disposed even when a state change or command throws partway through a batch.
      g.dispose()
    }
  }

  /**
   * Unknown commands are logged and skipped, while unknown state changes in applyChange throw.
   */
  private fun drawCommand(cmd: LxDrawCommand, graphics: Graphics2D) {
    when (cmd) {
      is LxDrawShapeCommand -> drawLxShape(cmd, graphics)
      is LxFillShapeCommand -> fillLxShape(cmd, graphics)
      is LxDrawImageCommand -> drawLxImage(cmd, graphics)
      is LxDrawTextCommand -> drawLxText(cmd, graphics)
      is LxDrawGlyphCommand -> drawLxGlyph(cmd, graphics)
      is LxCopyAreaCommand -> copyLxArea(cmd, graphics)
      is LxClearStateCommand -> {
        // Later operations in the same batch build on the reset state.
        state.clear()
      }
      else -> {
        logger.error("Unsupported LX draw command: $cmd")
      }
    }
  }

  private fun applyToGraphics(graphicsState: LuxGraphicsState, graphics: Graphics2D, updateClip: Boolean) {
    graphics.color = graphicsState.foregroundColor
    graphics.background = graphicsState.backgroundColor

    graphics.transform = graphicsState.transform
    if (updateClip) {
      // userClip is mapped through the inverse transform because graphics.clip is set in user
      // space. For example, with a scale of 2, a clip of 0,0,100,100 becomes 0,0,50,50. A
      // non-invertible transform makes createInverse throw.
      val inv = graphicsState.transform.createInverse()
      graphics.clip = LuxTransform.transformShape(graphicsState.userClip, inv)
    }

    val font = graphicsState.font
    graphics.font = font
    graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, graphicsState.fractionalMetrics.fractionalMetricsAwtHint())
    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, graphicsState.textAliasing.toAwtHint())

    val xorCompositeStub = graphicsState.composite
    // An XOR stub cannot be set as a composite directly, so it is turned into XOR mode with its
    // color.
    if (xorCompositeStub is XorCompositeStub) {
      graphics.setXORMode(xorCompositeStub.color)
    }
    else {
      graphics.composite = xorCompositeStub
    }

    graphics.stroke = graphicsState.stroke
    // Paint is set after color, so the state's paint decides what fills and strokes use.
    graphics.paint = graphicsState.paint
  }

  private fun drawLxShape(cmd: LxDrawShapeCommand, graphics: Graphics2D) {
    graphics.draw(cmd.shape.fromLx())
  }

  private fun fillLxShape(cmd: LxFillShapeCommand, graphics: Graphics2D) {
    graphics.fill(cmd.shape.fromLx())
  }

  /**
   * Glyph shapes are filled as outlines. Glyph text is laid out again locally, with a font that
   * falls back for characters the requested font lacks, and the command's RTL flag is honoured.
   */
  private fun drawLxGlyph(cmd: LxDrawGlyphCommand, graphics: Graphics2D) {
    when (cmd) {
      is LxDrawGlyphShapeCommand -> {
        graphics.fill(cmd.shape.fromLx())
      }
      is LxDrawGlyphTextCommand -> {
        val fontLayoutService = FontLayoutService.getInstance()
        val fontRenderContext = graphics.fontRenderContext
        val chars = cmd.text.toCharArray()
        val font = UIUtil.getFontWithFallbackIfNeeded(cmd.font.fromLx(), chars)
        val gv = fontLayoutService.layoutGlyphVector(font, fontRenderContext, chars, 0, chars.size, cmd.isRtl)
        graphics.drawGlyphVector(gv, cmd.x, cmd.y)
      }
    }
  }

  private fun copyLxArea(cmd: LxCopyAreaCommand, graphics: Graphics2D) {
    cmd.source.apply {
      // Source and offsets are interpreted under the transform already applied from the state.
      graphics.copyArea(x, y, width, height, cmd.dx, cmd.dy)
    }
  }

  private fun drawLxText(cmd: LxDrawTextCommand, graphics: Graphics2D) {
    withFontFallback(graphics, cmd.text) {
      // The default "false" still allows scaling, but only shrinking. "true" allows stretching
      // too. Any other value gives null, which always draws the string unscaled.
      val shouldStretch = when (System.getProperty("lux.stretch.when.text.size.wrong", "false")) {
        "true" -> true
        "false" -> false
        else -> null
      }

      val targetArea = Rectangle2D.Float(cmd.x, cmd.y, cmd.width, cmd.height)
      // The stretch check is passed true so that any size mismatch beyond tolerance counts. Text
      // within tolerance, or with invalid metrics, is drawn plainly at the baseline.
      if (shouldStretch == null || adjustTextTransform(graphics, cmd.text, targetArea, true) == null) {
        graphics.drawString(cmd.text, cmd.x, cmd.y)
        return@withFontFallback
      }
      // Reports mis-sized text to the unattended host session, if one is active.
      ThinClientUnattendedHostControlHost.getInstance().session.value?.onMisSizedTextRendering(graphics)
      val incorrectMetricExpected = incorrectMetricsExpected(cmd.text)
      if (incorrectMetricExpected && FontInfo.isMonospaced(graphics.font)) {
        drawMonospacedTextWithTransform(graphics, cmd.text, targetArea)
      }
      else {
        drawTextWithTransform(graphics, cmd.text, targetArea, shouldStretch)
      }
    }
  }

  /**
   * Only the first character decides whether local metrics are expected to differ.
   */
  private fun incorrectMetricsExpected(text: String): Boolean {
    val c = text[0]
    return !metricsAreSyncedFor(c)
  }

  private fun withFontFallback(graphics: Graphics2D, text: String, drawCommand: () -> Unit) {
    val initialFont = graphics.font
    // canDisplayUpTo returns -1 when every character can be shown. Otherwise a fallback font is
    // used for the draw, and the original font is restored afterwards.
    if (initialFont.canDisplayUpTo(text) == -1) {
      drawCommand()
    }
    else {
      val fontWithFallback = UIUtil.getFontWithFallback(initialFont)
      graphics.font = fontWithFallback
      drawCommand()
      graphics.font = initialFont
    }
  }

  /**
   * Splits the target width evenly and always stretches each character into its own cell. For
   * example, "abc" in width 30 at x 5 draws cells at 5, 15 and 25, each 10 wide.
   */
  private fun drawMonospacedTextWithTransform(graphics: Graphics2D, text: String, targetArea: Rectangle2D) {
    var px = targetArea.x
    val charWidth = targetArea.width / text.length
    for (char in text) {
      drawTextWithTransform(graphics, char.toString(), Rectangle2D.Double(px, targetArea.y, charWidth, targetArea.height), true)
      px += charWidth
    }
  }

  private fun drawTextWithTransform(
    graphics: Graphics2D,
    text: String,
    targetArea: Rectangle2D,
    shouldStretch: Boolean,
  ) {
    val transform = adjustTextTransform(graphics, text, targetArea, shouldStretch)
    if (transform != null) {
      val (sx, sy) = transform
      if (logger.isDebugEnabled) {
        logger.debug("""Used transform to show text: "$text" in font: ${graphics.font}""")
      }
      // A copy is scaled so that the shared graphics keep their transform. Translating first makes
      // the scale pivot on the target origin, which is the text baseline.
      val g = graphics.create() as Graphics2D
      g.translate(targetArea.x, targetArea.y)
      g.scale(sx, sy)
      g.drawString(text, 0, 0)
      g.dispose()
    }
    else {
      graphics.drawString(text, targetArea.x.toFloat(), targetArea.y.toFloat())
    }
  }

  /**
   * NB: returns transform rather than mutating given graphics
   **/
  private fun adjustTextTransform(
    graphics: Graphics2D,
    text: String,
    targetArea: Rectangle2D,
    shouldStretch: Boolean
  ): Pair<Double, Double>? {
    val fontMetrics = graphics.fontMetrics
    val stringBounds = fontMetrics.getStringBounds(text, graphics)
    val textWidth = stringBounds.width
    val textHeight = stringBounds.height
    val workingWidth = targetArea.width
    val workingHeight = targetArea.height
    val widthLoss = textWidth - workingWidth
    val heightLoss = textHeight - workingHeight

    // We should determine floating-point width value, so cannot compare with zero directly
    if (abs(widthLoss) > 0.3 || abs(heightLoss) > 0.1
    ) {
      // Invalid bounds are logged and return null, so callers fall back to plain drawing.
      if (textWidth < 0 || textHeight <= 0) {
        val font = fontMetrics.font
        val frc = fontMetrics.fontRenderContext
        val frcTransform = frc.transform
        logger.error("""Incorrect textWidth: $textWidth, textHeight: $textHeight, text: $text, font: $font, renderContextTransform: $frcTransform""")
        return null
      }

      if (textWidth == 0.0) {
        if (logger.isDebugEnabled) {
          logger.debug("Zero text width for text: $text")
        }
        return null
      }

      // The warning is logged unless this property is set to "false".
      val shouldLogMisSizedText = System.getProperty("lux.textOnKeyboard.reduceSpaces", "true").toBoolean()
      if (shouldLogMisSizedText) {
        logger.warn("Drawing text = $text with font = ${state.font?.name}; loss = $widthLoss x $heightLoss; target size = $workingWidth x $workingHeight; text size = $textWidth x $textHeight")
      }

      val widthRatio = workingWidth / textWidth
      val heightRatio = workingHeight / textHeight
      return when {
        shouldStretch -> Pair(widthRatio, heightRatio)
        else -> {
          // Without stretching, text that is already no larger in either direction is left
          // unscaled. For example, 48x14 in a 50x14 target returns null.
          if (widthLoss <= 0 && heightLoss <= 0) {
            return null
          }

          // Capping at 1.0 means one axis may shrink while the other is never enlarged.
          val widthRatioAdjusted = widthRatio.coerceAtMost(1.0)
          val heightRatioAdjusted = heightRatio.coerceAtMost(1.0)
          return Pair(widthRatioAdjusted, heightRatioAdjusted)
        }
      }
    }
    else {
      return null
    }
  }

  private fun drawLxImage(cmd: LxDrawImageCommand, graphics: Graphics2D) {
    // A missing cached image is skipped silently.
    val image = cmd.image.fromLx() ?: return
    val g = graphics.create() as Graphics2D
    // The command's transform is composed on top of the state's transform, on a copy.
    g.transform(cmd.transform.fromLx())
    UIUtil.drawImage(g, image, cmd.dst.fromLx(), null, null)
    g.dispose()
  }

  private fun LxImage.fromLx(): BufferedImage? {
    // Cached images are keyed by this panel's luxId together with the LxImage.
    val img = luxService.getImageCache().getCachedImage(component.luxId, this@fromLx)
    return img
  }

  fun draw(g: Graphics2D) {
    // Avoids painting an empty buffer before any content has arrived.
    if (noDrawCommandReceivedYet) {
      return
    }
    bufferManager.draw(g)
    listeners.forEach { it.afterBitmapBufferDrawn(g) }
  }

  /**
   * Applies the given state change to the graphics state.
   * @param change change to be applied
   */
  private fun applyChange(graphicsState: LuxGraphicsState, change: LxStateChange) {
    // Throwing here aborts the rest of the batch, and processDrawOperations still disposes its
    // graphics.
    when (change) {
      is LxTransformStateChange -> {
        graphicsState.transform.setTransform(change.transform.fromLx())
      }
      is LxClipStateChange -> {
        // A null shape clears the stored clip.
        graphicsState.userClip = change.shape?.fromLx()
      }
      is LxBackgroundColorStateChange -> {
        graphicsState.backgroundColor = change.color.toColor()
      }
      is LxPaintStateChange -> {
        graphicsState.paint = change.paint.fromLx()
      }
      is LxStrokeStateChange -> {
        graphicsState.stroke = change.strokeShape.fromLx() as Stroke
      }
      is LxCompositeStateChange -> {
        graphicsState.composite = change.fromLx()
      }
      is LxFontStateChange -> {
        graphicsState.font = change.font.fromLx()
      }
      is LxAliasingStateChange -> {
        graphicsState.fractionalMetrics = change.fractionalMetrics
        graphicsState.textAliasing = change.textAliasing
      }
      else -> {
        error("Unknown state change: $change")
      }
    }
  }

  /**
   * Converts the model's paint descriptions to AWT paints; every call builds a new object.
   */
  private fun LxPaint.fromLx(): Paint {
    return when (this) {
      is LxColorPaint -> {
        this.color.toColor()
      }
      is LxGradientPaint -> {
        GradientPaint(
          this.point1.fromLxDouble(),
          this.color1.toColor(),
          this.point2.fromLxDouble(),
          this.color2.toColor(),
          this.isCyclic,
        )
      }
      is LxRadialGradientPaint -> {
        val centerPoint = this.centerPoint.fromLxDouble()
        val radius = this.radius
        val focusPoint = this.focusPoint.fromLxDouble()
        val fractions = this.fractions
        val colors = this.colors.map { it.toColor() }.toTypedArray()
        val cycleMethod = this.cycleMode
        val colorSpace = this.colorSpace

        val transform = this.transform.fromLx()

        // cycleMode and colorSpace are ordinals into the AWT enums. For example, 0 selects
        // NO_CYCLE and SRGB, and an out-of-range value throws.
        RadialGradientPaint(
          centerPoint, radius, focusPoint, fractions, colors,
          MultipleGradientPaint.CycleMethod.entries[cycleMethod],
          MultipleGradientPaint.ColorSpaceType.entries[colorSpace], transform
        )
      }
      is LxLinearGradientPaint -> {
        val startPoint = this.startPoint.fromLxDouble()
        val endPoint = this.endPoint.fromLxDouble()

        val fractions = this.fractions
        val colors = this.colors.map { it.toColor() }.toTypedArray()
        val cycleMethod = this.cycleMode
        val colorSpace = this.colorSpace

        val transform = this.transform.fromLx()

        LinearGradientPaint(
          startPoint, endPoint, fractions, colors,
          MultipleGradientPaint.CycleMethod.entries[cycleMethod],
          MultipleGradientPaint.ColorSpaceType.entries[colorSpace],
          transform
        )
      }
      is LxTexturePaint -> {
        val fromLx = this.image.fromLx()
        // For a HiDPIImage that wraps a BufferedImage, the wrapped image is used. The anchor
        // rectangle gives the tile's origin and size in user space.
        val image = when (fromLx) {
          is HiDPIImage -> fromLx.delegate as? BufferedImage ?: fromLx
          else -> fromLx
        }

        val anchor = this.anchor

        TexturePaint(
          image,
          Rectangle2D.Double(anchor.x, anchor.y, anchor.width, anchor.height))
      }
      else -> {
        error("Unknown paint: $this")
      }
    }
  }

  fun getBitmapSizeInBytes(): Long {
    // Reports the current buffer's size as computed by the buffer manager.
    return bufferManager.getBufferSizeInBytes()
  }

}
