package graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Paints a delegate translated to the view point of a view and scaled by the
 * inverse of its zoom.
 */
public class ZoomedPaintable implements Paintable {

  /** The view whose view point and zoom are applied. */
  protected GraphView viewport;

  /** The painter of the underlying entity. */
  protected Paintable delegate;

  /** Wrap the given painter. */
  public ZoomedPaintable(GraphView viewport, Paintable delegate) {
    this.viewport = viewport;
    this.delegate = delegate;
  }

  /**
   * A delegate point p maps to viewPoint + p / zoom. Example: zoom 2, view point (100, 50), corner
   * (40, 20) gives (120, 60). Zoom must be nonzero.
   */
  public Rectangle getBounds() {
    Rectangle bounds = getDelegateBounds();
    Point2D viewPoint = viewport.getViewPoint();
    double zoomFactor = 1.0 / viewport.getZoom();

    // Use a transform to handle everything for us
    AffineTransform at = new AffineTransform();
    at.translate(viewPoint.getX(), viewPoint.getY());
    at.scale(zoomFactor, zoomFactor);
    return at.createTransformedShape(bounds).getBounds();
  }

  public void paint(Graphics2D graphics) {
    // Save the original transform
    AffineTransform at = graphics.getTransform();

    // If there is a local graphics transform, do the transform step
    TransformHolder transform = GraphicsTransforms.getTransform(graphics);
    if (transform != null && transform.getTransform() != null) {
      // This replaces the current transform rather than adding to it.
      graphics.setTransform(transform.getTransform());

      // Unless the flag is set, paint with the local transform only
      if (!NodeData.transformsDisabled) {
        // Paint, then restore the original transform
        paintDelegate(graphics);
        graphics.setTransform(at);
        return;
      }
    }

    // Apply the view point and the inverse zoom
    Point2D viewPoint = viewport.getViewPoint();
    double zoomFactor = 1.0 / viewport.getZoom();

    // Do the zoom step
    graphics.translate(viewPoint.getX(), viewPoint.getY());
    graphics.scale(zoomFactor, zoomFactor);

    // Paint, then restore the original transform
    paintDelegate(graphics);
    // Restores the saved transform so later painting on this graphics sees no translation or
    // scale.
    graphics.setTransform(at);
  }

  /** Subclasses may override this. */
  protected void paintDelegate(Graphics2D graphics) {
    delegate.paint(graphics);
  }

  /** Subclasses may override this. */
  protected Rectangle getDelegateBounds() {
    return delegate.getBounds();
  }

}
