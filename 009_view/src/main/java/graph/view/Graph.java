package graph.view;

import graph.base.Edge;
import graph.base.GraphItem;
import graph.base.Node;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A directed graph: its nodes in insertion order, each with the list of its outgoing edges. */
public class Graph implements GraphItem {
  private final Map nodeEdges = new LinkedHashMap();
  private final Set edges = new HashSet();

  /** Adds the node if the graph does not hold it yet. */
  public void addNode(Node node) {
    if (!nodeEdges.containsKey(node)) {
      nodeEdges.put(node, new NodeEdges());
    }
  }

  /** Adds the edge, and its end nodes if they are new, at the end of its source's edge list. */
  public void addEdge(Edge edge) {
    addNode(edge.getSource());
    addNode(edge.getTarget());
    nodeEdges(edge.getSource()).attach(edge);
    edges.add(edge);
  }

  /** Takes the edge out of the graph and tells it so. */
  public void removeEdge(Edge edge) {
    if (edges.remove(edge)) {
      nodeEdges(edge.getSource()).remove(edge);
      Edge.fireRemoved(edge);
    }
  }

  /** A cursor over the nodes as they are now. */
  public I.util.NodeCursor vertexCursor() {
    return new I.util.NodeCursor(new ArrayList(nodeEdges.keySet()));
  }

  /** The outgoing edges of the node, or null for a node not in this graph. */
  public NodeEdges nodeEdges(Node node) {
    return (NodeEdges) nodeEdges.get(node);
  }

  public boolean contains(Edge edge) {
    return edges.contains(edge);
  }

  /** The realizer the node carries, or null. */
  public NodeRealizer getRealizerOf(Node node) {
    Object object = node.getObject();
    return object instanceof NodeRealizer ? (NodeRealizer) object : null;
  }
}
