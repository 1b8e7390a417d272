/*
 * Mutable holder of three doubles, built only through the static factory, which sets all three.
 */
package graph.view;

/** Holder for three double coordinates. */
final class Coordinates3D {
  double x, y, z;

  private Coordinates3D() {
  }

  static Coordinates3D of(double x, double y, double z) {
    Coordinates3D c = new Coordinates3D();
    c.x = x; c.y = y; c.z = z;
    return c;
  }

}
