package graph.view;

import I.graph.EdgeItem;
import I.util.EdgeStyle;
import I.util.NodeStyle;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** Draws edges as straight lines, and the handle of the edge being routed. */
public class EdgeRouter {
  static final double HANDLE_SIZE = 6;
  static final Color HANDLE_COLOR = Color.RED;

  /** Centre of the handle, or null. */
  Point2D handle;
  private boolean handleShown;

  /** Shows the handle at the given point; null hides it. */
  public void setHandle(Point2D handle) {
    this.handle = handle;
    this.handleShown = handle != null;
  }

  static boolean hasHandle(EdgeRouter router) {
    return router.handleShown;
  }

  static Rectangle2D handleBounds(EdgeRouter router) {
    return new Rectangle2D.Double(router.handle.getX() - HANDLE_SIZE / 2,
        router.handle.getY() - HANDLE_SIZE / 2, HANDLE_SIZE, HANDLE_SIZE);
  }

  /** Draws the edge's line in the edge style, then its end points in the node style if given. */
  public void paintEdge(Graphics2D g, EdgeItem edge, NodeStyle nodeStyle, EdgeStyle edgeStyle) {
    Color oldColor = g.getColor();
    Stroke oldStroke = g.getStroke();
    g.setColor(edgeStyle.color);
    g.setStroke(edgeStyle.stroke);
    g.draw(new Line2D.Double(edge.source, edge.target));
    if (nodeStyle != null) {
      g.setColor(nodeStyle.color);
      double half = nodeStyle.size / 2.0;
      g.fill(new Rectangle2D.Double(edge.source.getX() - half, edge.source.getY() - half,
          nodeStyle.size, nodeStyle.size));
      g.fill(new Rectangle2D.Double(edge.target.getX() - half, edge.target.getY() - half,
          nodeStyle.size, nodeStyle.size));
    }
    g.setColor(oldColor);
    g.setStroke(oldStroke);
  }

  public void paintHandle(Graphics2D g, Point2D handle) {
    Color oldColor = g.getColor();
    g.setColor(HANDLE_COLOR);
    g.fill(new Rectangle2D.Double(handle.getX() - HANDLE_SIZE / 2, handle.getY() - HANDLE_SIZE / 2,
        HANDLE_SIZE, HANDLE_SIZE));
    g.setColor(oldColor);
  }
}
