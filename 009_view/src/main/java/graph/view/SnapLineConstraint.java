package graph.view;

import graph.geom.Point;
import java.awt.geom.Point2D;

/** A point constraint that snaps the y coordinate to the owner's anchor. */
class SnapLineConstraint extends PointConstraint {
  /** Keep a reference to the parent object. */
  private final SnapController owner;

  /** Whether the Y axis was still free when the point was last constrained. */
  boolean alignedX;

  SnapLineConstraint(SnapController owner, double distance,
      Paintable painter) {
    super(distance, painter);
    this.owner = owner;
  }

  public boolean isConstrained(
      Point point,
      Point constraint,
      byte axisConstraints) {
    // True only after a call that found the Y axis free, for a point on the anchor's y but not its
    // x.
    return alignedX
      && constraint.x != owner.getAnchor().x  // Different x than the anchor
      && constraint.y == owner.getAnchor().y; // Same y as the anchor
  }

  public byte constrainPoint(
      Point node,
      Point2D.Double point,
      byte axisConstraints) {
    // Must be read before Y is marked below.
    alignedX = ((axisConstraints & 2) == 0); // Y axis is still free
    // The y is set even when the Y axis was already constrained, overwriting the earlier value.
    point.y = owner.getAnchor().y; // Constrain Y coordinate to the anchor
    return (byte) (axisConstraints | 2); // Y axis is constrained
  }

}
