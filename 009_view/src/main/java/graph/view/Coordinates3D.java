package graph.view;

/** Holder for three double coordinates. */
final class Coordinates3D {
  double x, y, z;

  /**
   * The private constructor allows creation only from within this class.
   */
  private Coordinates3D() {
  }

}
