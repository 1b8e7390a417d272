// Stand-in for the IDE host's JBColor.
package com.intellij.ui;

import java.awt.Color;

/** A colour with a dark-theme variant; this host uses the light one. */
public class JBColor extends Color {
  public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor gray = GRAY;

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public static final JBColor PanelBackground = new JBColor(new Color(0xF7F8FA), new Color(0x2B2D30));

  public static Color foreground() {
    return Color.BLACK;
  }

  public static JBColor namedColor(String name, Color fallback) {
    return fallback instanceof JBColor color ? color : new JBColor(fallback, fallback);
  }

  public static Color background() {
    return Color.WHITE;
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }

  public JBColor(int regular, int dark) {
    super(regular, (regular & 0xff000000) != 0);
  }
}
