package graph.view;

import graph.geom.Point;

/** An axis constraint that creates a paintable relative to a port's location. */
class PortOffsetLocator extends AxisPointConstraint {
  /** Parent object. */
  private final OffsetOwner owner;

  /** Create a new locator. */
  PortOffsetLocator(
      OffsetOwner owner,
      double distance,
      Paintable painter,
      boolean pointConstrainsX,
      double pointConstraintCoordinate,
      Object data) {
    super(
        distance,
        painter,
        pointConstrainsX,
        pointConstraintCoordinate,
        data);
    this.owner = owner;
  }

  /**
   * The offset is measured from the port's location. Example: point (30, 40) and port at (10, 15)
   * give (20, 25).
   */
  public Paintable locate(Port port, Point point) {
    double relX = point.x - port.getLocation().x;
    double relY = point.y - port.getLocation().y;
    return new OffsetPaintable(this, relX, relY);
  }

  /**
   * Static accessor so other classes in the package can reach the owner.
   */
  static OffsetOwner getOwner(PortOffsetLocator locator) {
    return locator.owner;
  }

}
