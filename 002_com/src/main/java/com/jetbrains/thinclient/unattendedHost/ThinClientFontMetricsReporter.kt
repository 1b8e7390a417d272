/*
 * Collects text-rendering settings and per-character advance widths for UI, editor and monospaced
 * fonts at every connected monitor scale, and publishes them to a RemoteControlSession. initialize
 * replaces session.textRenderingProperties with a full set from getTextRenderingProperties
 * whenever the monitor scales, look and feel, editor color scheme or either of two registry values
 * change, and records the sent keys in sentMetricsKeys. onMisSizedTextRendering turns a Graphics2D
 * state into a FontMetricsKey and queues it in scheduledMetricsKeys. A later EDT pass then hands
 * the queue to sendMetricsIfNotYet, which measures only keys missing from sentMetricsKeys and
 * fires them through session.additionalFontMetrics. Log texts, font names, UIManager keys and
 * registry keys all come from decryptString.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt

private val logger: Logger = Logger.getInstance(ThinClientFontMetricsReporter::class.java)

/**
 * Holds the key bookkeeping shared between full sends and on-demand sends, so one instance should
 * serve one session.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // JBR accessor used to get font metrics for a font and render context, and the advance width of
  // single code points.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment()
  // Distinct, sorted horizontal scale factors of the attached screens. The list stays empty until
  // updateMonitorScales runs, and while it is empty no metrics are captured at all.
  private val monitorScales = Property<List<Double>>(emptyList())
  // Keys whose metrics the remote side already has. A full send replaces this set, and on-demand
  // sends add to it so the same key is never measured twice.
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  // Keys waiting for the next queued flush. A non-empty set means a flush is already posted to the
  // event queue.
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Only scaleX of each device's default transform is used. For example, screens at 2.0, 2.0 and
  // 1.0 give [1.0, 2.0].
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { device -> device.defaultConfiguration.defaultTransform.scaleX }
      .distinct()
      .sorted()
  }

  // Rounds 110% of the UI size to a whole number, e.g. 13 gives 14.3, which becomes 14, and 12
  // gives 13.2, which becomes 13.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (baseUiFontSize * 1.1f).roundToInt().toFloat()

  // The most commonly used UI font sizes and styles, so that their metrics can be sent in advance
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    // AI panel font size
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,

    // default UI
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,

    // smaller sizes
    baseUiFontSize - 1 to Font.PLAIN,
    baseUiFontSize - 2 to Font.PLAIN,
    baseUiFontSize - 4 to Font.PLAIN,
  )

  // The render context is built from the given transform and hints, so the advances match text
  // drawn under exactly that scale, anti-aliasing and fractional-metrics setting. The returned key
  // stores the same values, so the remote side can match them later.
  private fun captureMetrics(fontType: FontType,
                             font: Font,
                             fontStyle: Int,
                             fontSize: Float,
                             transform: AffineTransform,
                             antialiasingHintValue: Any,
                             fractionalMetricsHintValue: Any): FontMetrics {
    val renderContext = FontRenderContext(transform, antialiasingHintValue, fractionalMetricsHintValue)
    val awtFontMetrics = fontMetricsAccessor.getMetrics(font, renderContext)
    // Records advances for all 128 ASCII code points, indexed by code point.
    val latinSymbolsAdvances = (0..127).map { codePoint -> fontMetricsAccessor.codePointWidth(awtFontMetrics, codePoint) }
    // Only editor fonts go through UIUtil.getFontWithFallback, so their CJK and Hangul widths come
    // from whatever font supplies those glyphs. UI and monospaced fonts are measured as given.
    val fontForCjkAndHangul = when (fontType) {
      FontType.UI, FontType.Monospaced -> font
      FontType.Editor -> UIUtil.getFontWithFallback(font)
    }
    val cjkAndHangulFontMetrics = fontMetricsAccessor.getMetrics(fontForCjkAndHangul, renderContext)
    // One sample ideograph and one sample syllable stand in for the whole CJK and Hangul ranges,
    // and each yields a single advance.
    val cjkSymbolAdvance = fontMetricsAccessor.codePointWidth(cjkAndHangulFontMetrics, 0x4E00) // CJK Unified Ideographs
    val hangulSymbolAdvance = fontMetricsAccessor.codePointWidth(cjkAndHangulFontMetrics, 0xAC00) // Hangul Syllables
    return FontMetrics(
      FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        transform.scaleX.toFloat(),
        antialiasingHintValue.textAntiAliasingHintToLx(),
        fractionalMetricsHintValue.fractionalMetricsEnabled(),
      ),
      CharacterAdvances(
        latinSymbolsAdvances.toFloatArray(),
        cjkSymbolAdvance,
        hangulSymbolAdvance,
      )
    )
  }

  // Builds the full snapshot. It reads UI-scope and editor-scope rendering hints, then captures
  // metrics for three families. Each family is captured only if its current font matches an
  // expected name, otherwise that family contributes an empty list. The results are concatenated
  // with the four global settings.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // Mask passed to every decryptString call in this method.
    val stringKey = 68321981454414L.toInt()
    // false selects the UI scope and true the editor scope. A null result from either scope fails
    // at the !! below.
    val localUiEditorAntialiasinghHintValue = AntialiasingType.getKeyForCurrentScope(false)
    val localUiEditorFractionalMetricsHintValue = AppUIUtil.getAdjustedFractionalMetricsValue()
    val localEditorEditorAntialiasingHintValue = AntialiasingType.getKeyForCurrentScope(true)
    val localEditorEditorFractionalMetricsHintValue = UISettings.editorFractionalMetricsHint
    // Snapshot of the scales so every capture in this call uses the same list, even if a display
    // change updates monitorScales meanwhile.
    val localUiScales = monitorScales.value
    val uiAntialiasingMode = localUiEditorAntialiasinghHintValue!!.textAntiAliasingHintToLx()
    val uiFractionalMetricsEnabled = localUiEditorFractionalMetricsHintValue.fractionalMetricsEnabled()
    val editorAntialiasingMode = localEditorEditorAntialiasingHintValue!!.textAntiAliasingHintToLx()
    val editorFractionalMetricsEnabled = localEditorEditorFractionalMetricsHintValue.fractionalMetricsEnabled()
    // Logs the four resolved settings together with the scale list used.
    logger.info(decryptString(-1936690320 - -17504, 1936690320 - 16854, stringKey) + uiAntialiasingMode +
                decryptString(-1936690320 - -17511, 1936690320 - 25474, stringKey) + uiFractionalMetricsEnabled +
                decryptString(-1936690320 - -17510, -1936690320 - -18729, stringKey) + editorAntialiasingMode +
                decryptString(-1936690320 - -17509, 1936690320 - 21569, stringKey) + editorFractionalMetricsEnabled +
                decryptString(-1936690320 - -17508, -1936690320 - -(-31893).toChar().code, stringKey) + localUiScales)

    // For each scale it first captures the metrics with the hints that match the font type. It
    // then adds mixed-hint variants. For Editor, when both hints differ between scopes, each scale
    // yields (editor AA, editor FM), (UI AA, UI FM) and (UI AA, editor FM). For UI with only
    // fractional metrics differing, it yields (UI AA, UI FM) and (UI AA, editor FM). Monospaced
    // always yields one entry per scale.
    fun captureMetrics(fontType: FontType,
                       font: Font,
                       fontStyle: Int,
                       fontSize: Float,
                       ): List<FontMetrics> {
      val result = mutableListOf<FontMetrics>()
      for (scale in localUiScales) {
        val transform = AffineTransform.getScaleInstance(scale, scale)
        val antialiasingHintValue = if (fontType == FontType.Editor) localEditorEditorAntialiasingHintValue else localUiEditorAntialiasinghHintValue
        val fractionalMetricsHintValue = if (fontType == FontType.Editor) localEditorEditorFractionalMetricsHintValue else localUiEditorFractionalMetricsHintValue
        result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, antialiasingHintValue!!, fractionalMetricsHintValue))

        // Also capture combinations that mix the UI and the editor rendering hints
        if ((fontType != FontType.Monospaced && localEditorEditorFractionalMetricsHintValue != localUiEditorFractionalMetricsHintValue) ||
            (fontType == FontType.Editor && localEditorEditorAntialiasingHintValue != localUiEditorAntialiasinghHintValue)) {
          result.add(captureMetrics(fontType,
                                    font,
                                    fontStyle,
                                    fontSize,
                                    transform,
                                    localUiEditorAntialiasinghHintValue!!,
                                    if (fontType == FontType.Editor) localUiEditorFractionalMetricsHintValue else localEditorEditorFractionalMetricsHintValue))
        }
        // Third combination, only for editor fonts whose anti-aliasing and fractional metrics both
        // differ between scopes: UI anti-aliasing with editor fractional metrics.
        if (fontType == FontType.Editor &&
            localEditorEditorAntialiasingHintValue != localUiEditorAntialiasinghHintValue &&
            localEditorEditorFractionalMetricsHintValue != localUiEditorFractionalMetricsHintValue) {
          result.add(captureMetrics(fontType,
                                    font,
                                    fontStyle,
                                    fontSize,
                                    transform,
                                    localUiEditorAntialiasinghHintValue!!,
                                    localEditorEditorFractionalMetricsHintValue))
        }
      }
      return result
    }

    // The same UIManager font also supplies the sizes for the editor section below, so it must be
    // non-null even when the UI section is skipped.
    val uiFont = UIManager.getFont(decryptString(-1936690320 - -17515, 1936690320 - 31620, stringKey))
    val uiMetrics = if (uiFont.getName() == decryptString(-1936690320 - -17514, 1936690320 - 23303, stringKey)) {
      // Each size and style pair is captured at every scale. With a base of 13 the pairs are 14
      // plain, 13 bold, 13 plain, 12 plain, 11 plain and 9 plain.
      val result = typicallyUsedFontVariants(uiFont.size2D).flatMap { (fontSize, fontStyle) ->
        val font = uiFont.deriveFont(fontStyle, fontSize)

        val metrics = captureMetrics(
          FontType.UI,
          font,
          fontStyle,
          fontSize,
        )
        metrics
      }
      // Logs the font name and the distinct sizes that were captured.
      logger.info(decryptString(-1936690320 - -17513, -1936690320 - -32561, stringKey) + uiFont.name +
                  decryptString(-1936690320 - -17512, 1936690320 - 26178, stringKey) +
                  result.map { it.key.fontSize }.distinct())
      result
    }
    else {
      logger.info(decryptString(-1936690320 - -17519, 1936690320 - 21220, stringKey))
      listOf()
    }

    // Uses the global editor scheme's font preferences, the same source sendMetricsIfNotYet reads
    // later for editor keys.
    val editorFontFamily = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val editorFontFamilyName = editorFontFamily.fontFamily
    val editorMetrics = if (editorFontFamilyName == decryptString(-1936690320 - -17516, -1936690320 - -(-29978).toChar().code, stringKey)) {
      val base = editorFontFamily.getSize2D(editorFontFamilyName) // Editor font size
      // The set removes duplicates. An editor size of 13 with a UI size of 13 gives {13, 14},
      // because the AI panel size rounds to 14.
      val editorFontSizes = setOf(
        base, // Editor font size
        uiFont.size2D, // UI font size
        aiPanelDefaultFontSize(uiFont.size2D), // AI panel font size
      )
      val regularSubFamily = editorFontFamily.regularSubFamily
      val boldSubFamily = editorFontFamily.boldSubFamily
      // Every size is captured in styles 0 to 3, which are AWT's plain, bold, italic and bold
      // italic, at every scale.
      val result = editorFontSizes.flatMap { fontSize ->
        (0..3).flatMap { fontStyle ->
          val font = FontFamilyService.getFont(
            editorFontFamilyName,
            regularSubFamily,
            boldSubFamily,
            fontStyle,
            fontSize
          )

          val metrics = captureMetrics(
            FontType.Editor,
            font,
            fontStyle,
            fontSize,
          )
          metrics
        }
      }
      logger.info(decryptString(-1936690320 - -17490, -1936690320 - -24396, stringKey) + editorFontFamilyName +
                  decryptString(-1936690320 - -17489, 1936690320 - 29902, stringKey) + editorFontSizes)
      result
    }
    else {
      logger.info(decryptString(-1936690320 - -17488, -1936690320 - -31985, stringKey))
      listOf()
    }

    // Monospaced metrics are captured once, in plain style at the font's own size, at every scale.
    val monospacedFontMetrics = run {
      val font = UIManager.getFont(decryptString(-1936690320 - -17495, -1936690320 - -11668, stringKey))
      val fontSize = font.size2D
      if (font.name == decryptString(-1936690320 - -17494, -1936690320 - -29754, stringKey)) {
        val metrics = captureMetrics(
          FontType.Monospaced,
          font,
          0,
          fontSize,
        )
        logger.info(decryptString(-1936690320 - -17493, 1936690320 - 28919, stringKey) + fontSize)
        metrics
      } else {
        logger.info(decryptString(-1936690320 - -17492, -1936690320 - -7149, stringKey))
        listOf()
      }
    }

    // The list order is UI, then editor, then monospaced. The sent-keys set is rebuilt from this
    // list after sending.
    val textRenderingProperties = RemoteTextRenderingProperties(
      uiAntialiasingMode,
      uiFractionalMetricsEnabled,
      editorAntialiasingMode,
      editorFractionalMetricsEnabled,
      uiMetrics + editorMetrics + monospacedFontMetrics,
    )

    return textRenderingProperties
  }

  // Wires all triggers that resend the full snapshot. Each registration is bound to lifetime or to
  // a disposable nested in it, so everything stops when the session's lifetime ends.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 60432924942409L.toInt()
    // Owns the message bus connection and the registry listeners, and is disposed when lifetime
    // terminates.
    val disposable = lifetime.createNestedDisposable()
    val connection = ApplicationManager.getApplication().messageBus.connect(disposable)

    // Display changes can arrive off the EDT. The scale update is moved onto it, so monitorScales
    // observers also run there.
    addDisplayChangeListener(lifetime) {
      // Monitor scales are updated on the EDT
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Fills the scale list before monitorScales is advised, so any handler invocation sees the
    // real monitors rather than the empty initial list.
    updateMonitorScales()

    // Sends nothing unless the registry flag is on, and it defaults to off. When sending, it
    // replaces the session property with a fresh snapshot. It then resets sentMetricsKeys to
    // exactly the keys just sent, so on-demand requests are compared against the latest full set.
    fun updateFontMetrics(session: RemoteControlSession) {
      if (Registry.`is`(decryptString(-1178581440 - 4637, -1178581440 - 17609, 119676147325844L.toInt()), false)) {
        val textRenderingProperties = getTextRenderingProperties()
        session.textRenderingProperties.set(textRenderingProperties)
        sentMetricsKeys.clear()
        sentMetricsKeys.addAll(textRenderingProperties.fontMetrics.map { x -> x.key })
      }
    }

    // Each change of the scale list resends everything, because every key includes a scale.
    monitorScales.advise(lifetime) {
      updateFontMetrics(session = session)
    }
    // Look-and-feel changes can change the UI font and the rendering hints.
    connection.subscribe(LafManagerListener.TOPIC, LafManagerListener {
      updateFontMetrics(session = session)
    })
    // Editor scheme changes can change the editor font family and size.
    connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
      updateFontMetrics(session = session)
    })
    // Registry callbacks are posted to the EDT before sending, matching the thread used by the
    // other triggers.
    Registry.get(decryptString(1559864070 + 11458, 1559864070 + 4602, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics(session = session)
        }
      }
    }, disposable)
    Registry.get(decryptString(1559864070 + 11459, 1559864070 + 3154, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics(session = session)
        }
      }
    }, disposable)
  }

  // Called for text drawn with a rendering state the remote side may lack metrics for. It maps the
  // font family to a FontType, returns early for unknown or null families or when its registry
  // flag is off, and builds a key from the graphics state. The key is queued rather than sent
  // immediately.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 30716075822398L.toInt()
    if (!Registry.`is`(decryptString(1530242250 + 32242, -1530242250 + -(-29561).toChar().code, stringKey), false)) {
      return
    }
    val fontType = when (g.font.family ?: return) {
      decryptString(1530242250 + 32183, -1530242250 + -(-22024).toChar().code, stringKey) -> FontType.Editor
      decryptString(1530242250 + 32185, -1530242250 + -(-21224).toChar().code, stringKey) -> FontType.UI
      decryptString(1530242250 + 32184, 1530242250 + (-23985).toChar().code, stringKey) -> FontType.Monospaced
      else -> // Not known
        return
    }
    val fontStyle = g.font.style
    val fontSize = g.font.size2D
    // The scale comes from the device the graphics draws on, not from monitorScales, so it can
    // request a scale the full snapshot did not include.
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    // Raw AWT hint values are converted to the same representations captureMetrics stores, so keys
    // built here compare equal to keys built there.
    val antialiasingHintValue = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)
    val antialiasingHint = antialiasingHintValue.textAntiAliasingHintToLx()
    val fractionalMetricsHintValue = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)
    val fractionalMetricsHint = fractionalMetricsHintValue.fractionalMetricsEnabled()

    val key = FontMetricsKey(
      fontType,
      fontStyle,
      fontSize,
      monitorScale,
      antialiasingHint,
      fractionalMetricsHint,
    )

    // Only the first key after a flush posts a new flush, and later keys join the pending set.
    // Three calls during one paint therefore produce one invokeLater and at most one fire of three
    // metrics.
    val wasEmpty = scheduledMetricsKeys.isEmpty()
    scheduledMetricsKeys.add(key)
    if (wasEmpty) {
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        // Cleared only after sending, so keys added before this runnable executes are included in
        // this flush.
        scheduledMetricsKeys.clear()
      }
    }
  }

  // add returns false for a key already sent, and that key is skipped with a debug log. A new key
  // is recorded as sent before it is measured. Nothing is fired when every key was a duplicate.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 23400095360930L.toInt()
    val result = mutableListOf<FontMetrics>()
    for (key in keys) {
      if (!sentMetricsKeys.add(key)) {
        logger.debug {
          decryptString(-1113570720 - -(-31305).toChar().code, 1113570720 - 19978, stringKey) + key +
          decryptString(-1113570720 - -(-31306).toChar().code, -1113570720 - -31678, stringKey)
        }
        continue
      }

      // Rebuilds the font from the key alone. UI and monospaced fonts are derived from the current
      // UIManager fonts with the key's style and size. Editor fonts are built through
      // FontFamilyService using the current scheme's regular and bold subfamilies.
      val font = when (key.fontType) {
        FontType.UI -> UIManager.getFont(decryptString(-1113570720 - -(-31302).toChar().code, -1113570720 - -(-24030).toChar().code, stringKey))
          .deriveFont(key.style, key.fontSize)
        FontType.Monospaced -> UIManager.getFont(decryptString(-1113570720 - -(-31303).toChar().code, 1113570720 - 25974, stringKey))
          .deriveFont(key.style, key.fontSize)
        FontType.Editor -> {
          val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
          FontFamilyService.getFont(
            decryptString(-1113570720 - -(-31299).toChar().code, 1113570720 - 25086, stringKey),
            fontPreferences.regularSubFamily,
            fontPreferences.boldSubFamily,
            key.style,
            key.fontSize
          )
        }
      }
      // The key keeps the scale as a float, so the transform is rebuilt from that float value.
      val transform = AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble())
      // Converts the stored modes back to AWT hint values for the render context.
      val antialiasingHintValue = key.antiAliasing.toAwtHint()
      val fractionalMetricsHintValue = key.fractionalMetrics.fractionalMetricsAwtHint()
      val metrics = captureMetrics(key.fontType, font, key.style, key.fontSize, transform, antialiasingHintValue, fractionalMetricsHintValue)
      logger.info(decryptString(-1113570720 - -(-31304).toChar().code, -1113570720 - -(-23993).toChar().code, stringKey) + key)
      result.add(metrics)
    }
    // Fires one batch per flush, holding only newly measured keys.
    if (result.isNotEmpty()) {
      session.additionalFontMetrics.fire(result)
    }
  }

  companion object {
    /**
     * Table of 45 raw entries filled once in init and read only by decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache of decoded strings, null until first requested.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Walks length-prefixed segments. Each segment's characters are combined by XOR with
     * segmentKey xor a mask that cycles every 7 positions. After a segment, the next character
     * gives the next segment's length. When the first data run ends, the loop restarts once on a
     * second run with its own key and starting length.
     */
    init {
      // Splits the length-prefixed string data into the table entries
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 'F'.code
      var position = -1
      var segmentKey = 22
      var isFirstData = true
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          // Mask selected by position within the segment, repeating with period 7.
          val mask = when (index % 7) {
            0 -> 91
            1 -> 71
            2 -> 9
            3 -> 80
            4 -> 40
            5 -> 101
            else -> 92
          }
          chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        // More data remains, so the character at this position is the next segment's length, and
        // the next iteration starts one past it.
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // The second run ends the loop. The first run switches to the second data run instead.
        if (!isFirstData) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 2
        position = -1
        segmentKey = 15
        isFirstData = false
      }
      encryptedStrings = strings
      // Starts empty, and decryptString fills slots lazily.
      decryptedStrings = arrayOfNulls(45)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(index: Int, seed: Int, mask: Int): String {
      // Slot index derived from the index and mask arguments, kept to the low 16 bits, so callers
      // must pass the pair that lands within the 45 table entries.
      val slot = (index xor mask xor 0xffffef9d.toInt()) and 0xffff
      // Each slot is decoded at most once, and later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // Chooses a shift from the low byte of the entry's first character through a fixed
        // 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 136
          1 -> 205
          2 -> 182
          3 -> 105
          4 -> 119
          5 -> 147
          6 -> 93
          7 -> 133
          8 -> 173
          9 -> 196
          10 -> 248
          11 -> 44
          12 -> 3
          13 -> 29
          14 -> 251
          15 -> 228
          16 -> 137
          17 -> 45
          18 -> 80
          19 -> 254
          20 -> 128
          21 -> 189
          22 -> 197
          23 -> 94
          24 -> 223
          25 -> 11
          26 -> 199
          27 -> 53
          28 -> 203
          29 -> 60
          30 -> 100
          31 -> 0
          32 -> 27
          33 -> 188
          34 -> 73
          35 -> 17
          36 -> 146
          37 -> 40
          38 -> 192
          39 -> 57
          40 -> 21
          41 -> 162
          42 -> 97
          43 -> 224
          44 -> 124
          45 -> 108
          46 -> 200
          47 -> 165
          48 -> 19
          49 -> 99
          50 -> 123
          51 -> 47
          52 -> 187
          53 -> 5
          54 -> 79
          55 -> 42
          56 -> 116
          57 -> 7
          58 -> 89
          59 -> 129
          60 -> 118
          61 -> 113
          62 -> 23
          63 -> 204
          64 -> 62
          65 -> 102
          66 -> 234
          67 -> 88
          68 -> 168
          69 -> 163
          70 -> 177
          71 -> 85
          72 -> 22
          73 -> 66
          74 -> 143
          75 -> 74
          76 -> 34
          77 -> 227
          78 -> 212
          79 -> 157
          80 -> 229
          81 -> 231
          82 -> 96
          83 -> 121
          84 -> 190
          85 -> 241
          86 -> 39
          87 -> 185
          88 -> 31
          89 -> 63
          90 -> 150
          91 -> 209
          92 -> 181
          93 -> 217
          94 -> 38
          95 -> 50
          96 -> 43
          97 -> 91
          98 -> 215
          99 -> 232
          100 -> 174
          101 -> 25
          102 -> 208
          103 -> 130
          104 -> 9
          105 -> 158
          106 -> 213
          107 -> 249
          108 -> 235
          109 -> 149
          110 -> 28
          111 -> 193
          112 -> 226
          113 -> 36
          114 -> 115
          115 -> 166
          116 -> 104
          117 -> 112
          118 -> 214
          119 -> 139
          120 -> 92
          121 -> 77
          122 -> 179
          123 -> 120
          124 -> 35
          125 -> 202
          126 -> 6
          127 -> 138
          128 -> 56
          129 -> 239
          130 -> 184
          131 -> 219
          132 -> 58
          133 -> 95
          134 -> 236
          135 -> 52
          136 -> 103
          137 -> 13
          138 -> 172
          139 -> 167
          140 -> 98
          141 -> 164
          142 -> 61
          143 -> 65
          144 -> 140
          145 -> 46
          146 -> 210
          147 -> 83
          148 -> 49
          149 -> 69
          150 -> 106
          151 -> 170
          152 -> 41
          153 -> 68
          154 -> 127
          155 -> 87
          156 -> 142
          157 -> 90
          158 -> 72
          159 -> 191
          160 -> 86
          161 -> 4
          162 -> 240
          163 -> 134
          164 -> 10
          165 -> 148
          166 -> 247
          167 -> 194
          168 -> 151
          169 -> 75
          170 -> 220
          171 -> 225
          172 -> 14
          173 -> 198
          174 -> 237
          175 -> 154
          176 -> 238
          177 -> 20
          178 -> 244
          179 -> 16
          180 -> 71
          181 -> 30
          182 -> 131
          183 -> 216
          184 -> 51
          185 -> 8
          186 -> 186
          187 -> 122
          188 -> 195
          189 -> 145
          190 -> 126
          191 -> 18
          192 -> 250
          193 -> 152
          194 -> 242
          195 -> 155
          196 -> 222
          197 -> 159
          198 -> 84
          199 -> 81
          200 -> 55
          201 -> 114
          202 -> 107
          203 -> 24
          204 -> 48
          205 -> 156
          206 -> 221
          207 -> 161
          208 -> 141
          209 -> 110
          210 -> 160
          211 -> 1
          212 -> 183
          213 -> 70
          214 -> 245
          215 -> 180
          216 -> 37
          217 -> 153
          218 -> 211
          219 -> 32
          220 -> 82
          221 -> 171
          222 -> 26
          223 -> 206
          224 -> 2
          225 -> 109
          226 -> 175
          227 -> 135
          228 -> 243
          229 -> 54
          230 -> 12
          231 -> 252
          232 -> 253
          233 -> 144
          234 -> 132
          235 -> 117
          236 -> 201
          237 -> 246
          238 -> 218
          239 -> 33
          240 -> 176
          241 -> 64
          242 -> 111
          243 -> 67
          244 -> 101
          245 -> 178
          246 -> 255
          247 -> 76
          248 -> 78
          249 -> 207
          250 -> 59
          251 -> 15
          252 -> 125
          253 -> 230
          254 -> 169
          else -> 233
        }
        // Two byte-sized keys come from seed xor mask: the low byte for even positions and the
        // second byte for odd positions. Each has the shift subtracted and wraps into 0..255, e.g.
        // 10 minus 20 gives -10, which becomes 246.
        val seedMask = seed xor mask
        var evenKey = (seedMask and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seedMask and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each character is XORed with its position's key. That key is then rotated right by 3
        // bits within a byte and XORed with the decoded character, so every output depends on all
        // earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached so repeated calls return the same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
