package I.util;

import graph.base.Node;
import java.util.ArrayList;
import java.util.List;

/**
 * A cursor over a fixed list of nodes. seekNext() moves to the first node, reset() to the last;
 * hasNext() is false once the cursor has left either end.
 */
public class NodeCursor {
  private final List nodes;
  private int index;

  public NodeCursor(List nodes) {
    this.nodes = new ArrayList(nodes);
  }

  public void seekNext() {
    index = 0;
  }

  public void reset() {
    index = nodes.size() - 1;
  }

  public void advance() {
    index++;
  }

  public void retreat() {
    index--;
  }

  public boolean hasNext() {
    return index >= 0 && index < nodes.size();
  }

  public Node getNode() {
    return hasNext() ? (Node) nodes.get(index) : null;
  }
}
