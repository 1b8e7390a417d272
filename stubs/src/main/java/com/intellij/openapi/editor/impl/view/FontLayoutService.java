// Stand-in for the IDE host's FontLayoutService: lays text out with AWT.
package com.intellij.openapi.editor.impl.view;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;

public class FontLayoutService {
  private static final FontLayoutService INSTANCE = new FontLayoutService();

  public static FontLayoutService getInstance() {
    return INSTANCE;
  }

  public GlyphVector layoutGlyphVector(Font font, FontRenderContext fontRenderContext, char[] chars, int start, int end, boolean isRtl) {
    return font.layoutGlyphVector(fontRenderContext, chars, start, end, isRtl ? Font.LAYOUT_RIGHT_TO_LEFT : Font.LAYOUT_LEFT_TO_RIGHT);
  }
}
