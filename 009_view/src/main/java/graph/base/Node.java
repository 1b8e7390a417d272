package graph.base;

/** A graph node carrying one object. */
public class Node {
  private final Object object;

  public Node(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  /** A new node carrying the same object. */
  public Node createCopy(GraphItem context) {
    return new Node(object);
  }
}
