// Stand-in for the RPC framework's console-filter protocol model: the client sends console text, the backend answers highlighters and links.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

/** A text-attributes key as the client knows it. */
data class TextAttributesKeyModel(val externalName: String)

/** How a highlighter is drawn on the client. */
data class HighlighterProperties(val layer: Int, val isExactRange: Boolean)

enum class FilterKind { Console, StackTrace, All }

abstract class FilterHighlighterModelBase(
  val textAttributesKey: TextAttributesKeyModel,
  val id: Long,
  val properties: HighlighterProperties,
  val start: Int,
  val end: Int,
)

class FilterHighlighterModel(textAttributesKey: TextAttributesKeyModel, id: Long, properties: HighlighterProperties, start: Int, end: Int) :
  FilterHighlighterModelBase(textAttributesKey, id, properties, start, end)

class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  textAttributesKey: TextAttributesKeyModel,
  id: Long,
  properties: HighlighterProperties,
  start: Int,
  end: Int,
) : FilterHighlighterModelBase(textAttributesKey, id, properties, start, end) {
  override fun equals(other: Any?): Boolean =
    other is FilterHyperlinkModel && other.includeInOccurenceNavigation == includeInOccurenceNavigation &&
    other.textAttributesKey == textAttributesKey && other.id == id && other.properties == properties && other.start == start && other.end == end

  /**
   * The hash uses only id and start, unlike the framework's models, which hash every field;
   * objects that are equal under equals still hash alike here.
   */
  override fun hashCode(): Int = id.hashCode() * 31 + start
}

class FilterContext(val text: String, val filterKind: FilterKind)

class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate = Signal<FilterNavigateContext>()
}

val ModelRoot.filterProviderModel: FilterProviderModel
  get() = getOrCreateExtension("filterProviderModel", ::FilterProviderModel)
