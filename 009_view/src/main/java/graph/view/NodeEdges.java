package graph.view;

import graph.base.Edge;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of edges: the outgoing edges of a graph node, or the edge that a piece of edge data is
 * attached to.
 */
public class NodeEdges {
  private final List edges = new ArrayList();

  public int size() {
    return edges.size();
  }

  /** Adds the edge to this list. */
  public void attach(Edge edge) {
    edges.add(edge);
  }

  void remove(Edge edge) {
    edges.remove(edge);
  }

  /** A new, empty list for a copied edge to attach to. */
  public NodeEdges copy() {
    return new NodeEdges();
  }

  /** Drops the attached edges. */
  public void clearEdge() {
    edges.clear();
  }

  /** A cursor standing on the first edge. */
  public EdgeCursor edgeCursor() {
    return new EdgeCursor() {
      int index;

      public boolean hasNext() {
        return index >= 0 && index < edges.size();
      }

      public Edge getEdge() {
        return hasNext() ? (Edge) edges.get(index) : null;
      }

      public Object getCurrentObject() {
        return getEdge();
      }

      public void advance() {
        index++;
      }

      public void retreat() {
        index--;
      }

      public void reset() {
        index = edges.size() - 1;
      }

      public int remove() {
        if (!hasNext()) {
          return 0;
        }
        edges.remove(index);
        return 1;
      }
    };
  }
}
