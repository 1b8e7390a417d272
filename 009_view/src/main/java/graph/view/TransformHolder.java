package graph.view;

import java.awt.geom.AffineTransform;

/** Holds the local transform registered for a graphics context. */
public class TransformHolder {
  private final AffineTransform transform;

  public TransformHolder(AffineTransform transform) {
    this.transform = transform;
  }

  public AffineTransform getTransform() {
    return transform;
  }
}
