package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntialiasing
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Monospaced, Editor }

/** Which font, drawn how, on which monitor scale. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters and of one CJK and one Hangul character. */
class CharacterAdvances(val latinSymbols: FloatArray, val cjkSymbol: Float, val hangulSymbol: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** How the frontend draws text, and the metrics of the fonts it draws with. */
class RemoteTextRenderingProperties(
  val uiAntialiasing: LxTextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntialiasing: LxTextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** A session in which the unattended host is controlled from this frontend. */
class RemoteControlSession {
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = Signal<List<FontMetrics>>()
  /** Asks the host to remove a user from the shared session. */
  val kickUser = Signal<RdUserId>()
}

/** The unattended host's control model: its current control session. */
class UnattendedHostControlModel {
  val session = Property<RemoteControlSession?>(null)
}
