// Stand-in for the IDE host's StyleSheetUtil.
package com.intellij.util.ui;

import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  /**
   * Empty here; the host's sheet holds default rules.
   */
  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    sheet.addRule(css);
    return sheet;
  }
}
