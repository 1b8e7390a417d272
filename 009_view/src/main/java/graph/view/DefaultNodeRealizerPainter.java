/*
 * Paints a realizer as its bounding box filled with FILL and outlined with OUTLINE, then puts back
 * the colour the graphics context had before.
 */
package graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paints a realizer's bounding box, filled and outlined. */
public class DefaultNodeRealizerPainter implements NodePainter {
  static final Color FILL = new Color(0xCC, 0xDD, 0xFF);
  static final Color OUTLINE = Color.BLACK;

  public void paintNode(Graphics2D graphics, NodeRealizer realizer) {
    Rectangle box = realizer.getBoundingBox();
    Color old = graphics.getColor();
    graphics.setColor(FILL);
    graphics.fill(box);
    graphics.setColor(OUTLINE);
    // The outline is one pixel smaller because drawRect covers width + 1 by height + 1 pixels;
    // without it the outline would leave the filled box.
    graphics.drawRect(box.x, box.y, box.width - 1, box.height - 1);
    graphics.setColor(old);
  }
}
