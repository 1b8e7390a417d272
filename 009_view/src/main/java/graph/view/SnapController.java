package graph.view;

import graph.geom.Point;

/** Holds the anchor that snap lines align to. */
public class SnapController {
  private final Point anchor;

  public SnapController(Point anchor) {
    this.anchor = anchor;
  }

  public Point getAnchor() {
    return anchor;
  }
}
