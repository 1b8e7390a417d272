package graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paints a locator's guide moved by an offset. */
class OffsetPaintable implements Paintable {
  private final PortOffsetLocator locator;
  private final double dx;
  private final double dy;

  OffsetPaintable(PortOffsetLocator locator, double dx, double dy) {
    this.locator = locator;
    this.dx = dx;
    this.dy = dy;
  }

  public void paint(Graphics2D graphics) {
    if (locator.painter != null) {
      graphics.translate(dx, dy);
      locator.painter.paint(graphics);
      graphics.translate(-dx, -dy);
    }
  }

  /** The guide's bounds moved by the offset; empty when there is no guide. */
  public Rectangle getBounds() {
    if (locator.painter == null) {
      return new Rectangle(0, 0, -1, -1);
    }
    Rectangle bounds = locator.painter.getBounds();
    bounds.translate((int) Math.round(dx), (int) Math.round(dy));
    return bounds;
  }
}
