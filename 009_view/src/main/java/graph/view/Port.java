package graph.view;

import graph.geom.Point;

/** A port of a node at a fixed location. */
public class Port {
  private final Point location;

  public Port(Point location) {
    this.location = location;
  }

  public Point getLocation() {
    return location;
  }
}
