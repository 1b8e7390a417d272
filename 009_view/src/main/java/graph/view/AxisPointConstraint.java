package graph.view;

import graph.geom.Point;
import java.awt.geom.Point2D;

/** A point constraint that fixes either the x or the y coordinate. */
class AxisPointConstraint extends PointConstraint {
  /** Whether the x coordinate is constrained (else the y coordinate). */
  private final boolean horizontal;

  /** The coordinate of the line to constrain to. */
  private final double coordinate;

  /** Create a new line constraint. */
  public AxisPointConstraint(
      double distance,
      Paintable painter,
      boolean horizontal,
      double coordinate,
      Object data) {
    super(distance, painter, data);
    this.horizontal = horizontal;
    this.coordinate = coordinate;
  }

  /**
   * Bit 1 marks the X axis and bit 2 the Y axis; OR keeps bits set earlier. Example: 2 in,
   * horizontal, gives 3.
   */
  public byte constrainPoint(
      Point node,
      Point2D.Double point,
      byte axisConstraints) {
    if (horizontal) {
      point.x = coordinate;
      return (byte) (axisConstraints | 1); // X axis
    } else {
      point.y = coordinate;
      return (byte) (axisConstraints | 2); // Y axis
    }
  }

  public boolean isConstrained(
      Point origin,
      Point point,
      byte axisConstraints) {
    // Exact double comparison: only a point set exactly to the coordinate counts. The origin and
    // the axis bits are ignored.
    if (horizontal) {
      // Only compare along the right axis
      return (point.x == coordinate);
    } else {
      return (point.y == coordinate);
    }
  }

}
