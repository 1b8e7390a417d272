package I.util;

import java.awt.Color;

/** How the end points of an edge are drawn: a filled square of the given size. */
public class NodeStyle {
  public final Color color;
  public final int size;

  public NodeStyle(Color color, int size) {
    this.color = color;
    this.size = size;
  }
}
