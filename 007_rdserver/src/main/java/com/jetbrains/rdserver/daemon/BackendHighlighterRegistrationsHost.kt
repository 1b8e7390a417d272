package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/** How backend highlighters are described to clients. */
object BackendHighlighterRegistrationsHost {
  /** The layer of highlighters that carry no layer of their own. */
  private const val DEFAULT_LAYER = 5000

  @Suppress("UNUSED_PARAMETER")
  fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(DEFAULT_LAYER, true)
}

/** The key as the client knows it: by its external name. */
fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)
