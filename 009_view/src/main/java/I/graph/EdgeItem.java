package I.graph;

import java.awt.geom.Point2D;

/** A drawable edge: a straight line between two points. */
public class EdgeItem {
  public final Point2D source;
  public final Point2D target;

  public EdgeItem(Point2D source, Point2D target) {
    this.source = source;
    this.target = target;
  }
}
