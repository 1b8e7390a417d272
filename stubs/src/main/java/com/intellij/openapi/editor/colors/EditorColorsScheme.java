// Stand-in for the IDE host's editor colour scheme.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EditorColorsScheme {
  private final FontPreferences fontPreferences = new FontPreferences();
  private final Map<TextAttributesKey, TextAttributes> attributes = new ConcurrentHashMap<>();

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }

  /** The key whose attributes in this scheme are [textAttributes]; null if none. */
  public TextAttributesKey tryRecoverKey(TextAttributes textAttributes) {
    if (textAttributes == null) return null;
    for (Map.Entry<TextAttributesKey, TextAttributes> entry : attributes.entrySet()) {
      if (entry.getValue() == textAttributes) return entry.getKey();
    }
    return null;
  }
}
