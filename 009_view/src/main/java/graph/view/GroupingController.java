package graph.view;

import graph.base.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;

/** Tracks a drag for grouping: where it is and what is dragged, and finds the node below. */
public class GroupingController {
  static final Color TARGET_COLOR = new Color(255, 165, 0, 128);

  private final Graph graph;
  private Point2D dropState;
  private Object dropSource;

  public GroupingController(Graph graph) {
    this.graph = graph;
  }

  /** Sets the drag location (graph coordinates) and the dragged object; null ends the drag. */
  public void setDrop(Point2D location, Object source) {
    this.dropState = location;
    this.dropSource = source;
  }

  public Graph getGraph() {
    return graph;
  }

  static Point2D getDropState(GroupingController controller) {
    return controller.dropState;
  }

  static Object getDropSource(GroupingController controller) {
    return controller.dropSource;
  }

  /** The first node, other than the dragged one, whose realizer contains the location. */
  public Object getGroupingDropTarget(Point2D location, Object source) {
    if (location == null) {
      return null;
    }
    for (I.util.NodeCursor c = graph.vertexCursor(); c.hasNext(); c.advance()) {
      Node node = c.getNode();
      NodeRealizer realizer = graph.getRealizerOf(node);
      if (node != source && realizer != null
          && realizer.getBoundingBox().contains(location)) {
        return node;
      }
    }
    return null;
  }

  /** Covers the target shape with a translucent highlight. */
  public void paintTarget(Graphics2D g, NodeRealizer realizer) {
    Color oldColor = g.getColor();
    g.setColor(TARGET_COLOR);
    g.fill(getTargetShape(realizer));
    g.setColor(oldColor);
  }

  /** The realizer's box grown by 2 on each side. */
  public Shape getTargetShape(NodeRealizer realizer) {
    Rectangle box = realizer.getBoundingBox();
    box.grow(2, 2);
    return box;
  }
}
