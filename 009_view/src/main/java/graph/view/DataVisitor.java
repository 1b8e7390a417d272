package graph.view;

/** Interface for a visitor of NodeData objects. */
public interface DataVisitor {

  /** Visit the given NodeData. */
  void visit(NodeData nodeData);
}
