// Stand-in for the IDE host's editor colour scheme.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

public class EditorColorsScheme {
  private final FontPreferences fontPreferences = new FontPreferences();

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }

  /** The key whose attributes in this scheme are [textAttributes]; this scheme holds no attributes, so none. */
  public TextAttributesKey tryRecoverKey(TextAttributes textAttributes) {
    return null;
  }
}
