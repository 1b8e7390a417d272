package graph.view;

import graph.geom.Point;
import java.awt.geom.Point2D;

/**
 * A rule that moves a point onto a line. Axis bits: 1 = X constrained, 2 = Y constrained.
 */
public abstract class PointConstraint {
  /** How close a point must be for the constraint to apply. */
  final double distance;
  /** Paints the constraint's guide, or null. */
  final Paintable painter;
  final Object data;

  PointConstraint(double distance, Paintable painter) {
    this(distance, painter, null);
  }

  PointConstraint(double distance, Paintable painter, Object data) {
    this.distance = distance;
    this.painter = painter;
    this.data = data;
  }

  /** Moves the point and returns the axis bits with the ones this constraint fixed added. */
  public abstract byte constrainPoint(Point node, Point2D.Double point, byte axisConstraints);

  public abstract boolean isConstrained(Point origin, Point point, byte axisConstraints);
}
