package com.jetbrains.rdclient.ui

/** Turns the backend's rich-text HTML into the HTML the frontend shows. */
object RichTextHtmlUtils {
  /** The backend sends its attributed parts already styled in the HTML, so they are shown as they come. */
  @JvmStatic
  fun highlightAttributedParts(html: String): String = html
}
