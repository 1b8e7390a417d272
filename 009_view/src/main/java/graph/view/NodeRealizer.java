package graph.view;

import graph.base.GraphItem;
import graph.base.Node;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** Holds the bounds of a node and the objects pending on it, and builds labeled nodes. */
public class NodeRealizer implements GraphItem {
  final Rectangle bounds = new Rectangle(0, 0, 30, 30);
  final List pending = new ArrayList();

  public NodeRealizer() {
  }

  /** A new node carried by this realizer, holding the given data (may be null). */
  public Node createNode(NodeData info) {
    return new LabeledNode(this, info);
  }

  public Rectangle getBoundingBox() {
    return new Rectangle(bounds);
  }

  /** Detaches the pending object from this realizer. */
  public void removeFrom(Object pendingObject) {
    pending.remove(pendingObject);
  }
}
