// Stand-in for the runtime's extension API: font metrics from the JDK.
package com.jetbrains;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

public final class JBR {
  public interface FontMetricsAccessor {
    FontMetrics getMetrics(Font font, FontRenderContext context);

    float codePointWidth(FontMetrics metrics, int codePoint);
  }

  private static final FontMetricsAccessor ACCESSOR = new FontMetricsAccessor() {
    @Override
    public FontMetrics getMetrics(Font font, FontRenderContext context) {
      var g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
      g.setTransform(context.getTransform());
      g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, context.getAntiAliasingHint());
      g.setRenderingHint(java.awt.RenderingHints.KEY_FRACTIONALMETRICS, context.getFractionalMetricsHint());
      return g.getFontMetrics(font);
    }

    @Override
    public float codePointWidth(FontMetrics metrics, int codePoint) {
      return (float)metrics.getFont().getStringBounds(new String(Character.toChars(codePoint)), metrics.getFontRenderContext()).getWidth();
    }
  };

  /**
   * Never null in this stub, unlike the runtime's own API, which gives null where the accessor is
   * unsupported.
   */
  public static FontMetricsAccessor getFontMetricsAccessor() {
    return ACCESSOR;
  }
}
