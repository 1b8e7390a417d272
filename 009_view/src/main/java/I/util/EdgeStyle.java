package I.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/** How the line of an edge is drawn. */
public class EdgeStyle {
  public final Color color;
  public final Stroke stroke;

  public EdgeStyle(Color color, float width) {
    this.color = color;
    this.stroke = new BasicStroke(width);
  }
}
