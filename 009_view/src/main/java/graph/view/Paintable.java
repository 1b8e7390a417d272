package graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something that paints itself and knows the area it covers. */
public interface Paintable {
  void paint(Graphics2D graphics);

  Rectangle getBounds();
}
