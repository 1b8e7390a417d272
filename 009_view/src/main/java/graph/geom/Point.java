package graph.geom;

/** An immutable point in graph coordinates. */
public final class Point {
  public final double x;
  public final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
