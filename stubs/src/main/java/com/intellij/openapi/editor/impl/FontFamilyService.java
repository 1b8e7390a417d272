// Stand-in for the IDE host's font family service: the JDK's fonts by family name.
package com.intellij.openapi.editor.impl;

import java.awt.Font;

public final class FontFamilyService {
  public static Font getFont(String family, String regularSubFamily, String boldSubFamily, int style, float size) {
    return new Font(family, style, 1).deriveFont(size);
  }
}
