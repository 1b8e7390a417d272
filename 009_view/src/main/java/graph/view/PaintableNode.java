package graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paintable that paints its own realizer with a node painter. */
class PaintableNode implements Paintable {
  /**
   * Package-visible, so the realizer and painter can be replaced after construction.
   */
  NodeRealizer realizer;
  NodePainter painter;

  /** The parent object. */
  private final PaintableOwner owner;

  /** Creates the realizer and the painter used for painting. */
  PaintableNode(PaintableOwner paintableOwner) {
    this.owner = paintableOwner;

    realizer = new NodeRealizer();

    painter = new DefaultNodeRealizerPainter();
  }

  public void paint(Graphics2D graphics) {
    // Let the painter paint the realizer
    painter.paintNode(graphics, realizer);
  }

  /**
   * Bounds come from the realizer alone, whatever the painter draws.
   */
  public Rectangle getBounds() {
    return realizer.getBoundingBox();
  }
}
