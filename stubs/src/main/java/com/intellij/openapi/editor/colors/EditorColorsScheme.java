// Stand-in for the IDE host's editor colour scheme.
package com.intellij.openapi.editor.colors;

public class EditorColorsScheme {
  private final FontPreferences fontPreferences = new FontPreferences();

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }
}
