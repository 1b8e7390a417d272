package graph.view;

import graph.base.Edge;
import graph.base.GraphItem;
import graph.base.Node;

/**
 * Edge that may carry NodeEdges data, which is attached on construction and detached when the edge
 * is removed.
 */
class LabeledEdge extends Edge {
  NodeEdges data;

  protected LabeledEdge(NodeRealizer r, Node sn, Edge se,
      Node tn, Edge te, int sp, int tp, NodeEdges data) {
    super(r, sn, se, tn, te, sp, tp);
    if (data != null) {
      this.data = data;
      data.attach(this);
    }
  }

  public NodeRealizer getRealizer() {
    return (NodeRealizer) getObject();
  }

  public Edge createCopy(GraphItem context, Node sNode,
      Node tNode) {
    if (context instanceof NodeRealizer) {
      // The copy gets its own copy of the data (none if this edge has none), no neighbouring
      // edges and zero for both int arguments.
      return new LabeledEdge((NodeRealizer) context, sNode, null, tNode, null,
          0, 0, data == null ? null : data.copy());
    } else {
      return super.createCopy(context, sNode, tNode);
    }
  }

  protected void onRemoved() {
    super.onRemoved();
    if (data != null) {
      // Runs after the base removal, so the data's edge is cleared only once the edge is out of
      // the graph.
      data.clearEdge();
    }
  }
}
