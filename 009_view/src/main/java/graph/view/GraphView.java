package graph.view;

import java.awt.geom.Point2D;

/** A view of a graph: the graph point shown at the view's top left corner, and a zoom. */
public class GraphView {
  private final Point2D.Double viewPoint = new Point2D.Double();
  private double zoom = 1.0;

  public Point2D getViewPoint() {
    return (Point2D) viewPoint.clone();
  }

  public void setViewPoint(double x, double y) {
    viewPoint.setLocation(x, y);
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    if (!(zoom > 0)) {
      throw new IllegalArgumentException("zoom must be positive: " + zoom);
    }
    this.zoom = zoom;
  }
}
