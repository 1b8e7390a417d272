package graph.view;

/** Holder of a flag the loops test to leave early; it is always false. */
final class Flags {
  static final boolean flag = false;

  private Flags() {
  }
}
