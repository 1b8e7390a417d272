// Stand-in for the IDE host's UIUtil.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Font;

public final class UIUtil {
  private UIUtil() {
  }

  public static Color getLabelDisabledForeground() {
    return Color.GRAY;
  }

  public static boolean isUnderDarcula() {
    return false;
  }

  public static String getCssFontDeclaration(Font font, Color foreground, Color link, String liImage) {
    StringBuilder css = new StringBuilder("<style>body{font-family:").append(font.getFamily())
      .append(";font-size:").append(font.getSize()).append("pt;");
    if (foreground != null) css.append("color:").append(hex(foreground)).append(';');
    css.append('}');
    if (link != null) css.append("a{color:").append(hex(link)).append(";}");
    return css.append("</style>").toString();
  }

  private static String hex(Color color) {
    return String.format("#%06x", color.getRGB() & 0xFFFFFF);
  }

  /** The font itself: the host adds no fallback fonts. */
  public static Font getFontWithFallback(Font font) {
    return font;
  }

  public static Font getFontWithFallbackIfNeeded(Font font, char[] text) {
    return font;
  }

  public static void drawImage(java.awt.Graphics g, java.awt.Image image, java.awt.Rectangle dstBounds, java.awt.Rectangle srcBounds,
                               java.awt.image.ImageObserver observer) {
    g.drawImage(image, dstBounds.x, dstBounds.y, dstBounds.width, dstBounds.height, observer);
  }

  public static void setCursor(java.awt.Component component, java.awt.Cursor cursor) {
    component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The host lets a component without a window count as shown; nothing on this host asks, so nothing is recorded. */
  public static void markAsShowing(javax.swing.JComponent component, boolean value) {
  }

  /** The host records the component that stands in for [component]'s parent; nothing on this host asks for it. */
  public static void setFosterParent(javax.swing.JComponent component, java.awt.Component parent) {
  }

  /** The character that marks the next one as a text's mnemonic. */
  public static final char MNEMONIC = 0x1B;

  /** The index, in the text without its marker, of the mnemonic character; -1 if there is none. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf(MNEMONIC);
    return index >= 0 && index + 1 < text.length() ? index : -1;
  }

  public static String removeMnemonic(String text) {
    return text.replace(String.valueOf(MNEMONIC), "");
  }
}
