package graph.base;

/** A directed graph edge from a source node to a target node, carrying one object. */
public class Edge {
  private final Object object;
  private final Node source;
  private final Node target;

  /** The neighbouring edges and positions given at source and target. */
  final Edge sourceNeighbour, targetNeighbour;
  final int sourcePosition, targetPosition;

  public Edge(Object object, Node source, Edge sourceNeighbour, Node target,
      Edge targetNeighbour, int sourcePosition, int targetPosition) {
    this.object = object;
    this.source = source;
    this.target = target;
    this.sourceNeighbour = sourceNeighbour;
    this.targetNeighbour = targetNeighbour;
    this.sourcePosition = sourcePosition;
    this.targetPosition = targetPosition;
  }

  public Object getObject() {
    return object;
  }

  public Node getSource() {
    return source;
  }

  public Node getTarget() {
    return target;
  }

  /** A new edge between the given nodes, carrying the same object. */
  public Edge createCopy(GraphItem context, Node sNode, Node tNode) {
    return new Edge(object, sNode, null, tNode, null, 0, 0);
  }

  /** Called by the graph once this edge has been taken out of it. */
  protected void onRemoved() {
  }

  /** Lets a graph in another package call {@link #onRemoved()}. */
  public static void fireRemoved(Edge edge) {
    edge.onRemoved();
  }
}
