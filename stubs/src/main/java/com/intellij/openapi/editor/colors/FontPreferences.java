// Stand-in for the IDE host's editor font preferences.
package com.intellij.openapi.editor.colors;

import java.awt.Font;

public class FontPreferences {
  public String getFontFamily() {
    return Font.MONOSPACED;
  }

  public float getSize2D(String fontFamily) {
    return 13f;
  }

  public String getRegularSubFamily() {
    return null;
  }

  public String getBoldSubFamily() {
    return null;
  }
}
