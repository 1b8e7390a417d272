package graph.view;

import graph.base.Edge;

/**
 * A cursor over edges. reset() moves it to the last edge; hasNext() is false once it has left
 * either end.
 */
public interface EdgeCursor extends I.util.ItemCursor {
  Edge getEdge();

  void retreat();

  void reset();

  /** Removes the current edge from the underlying list; returns the number of edges removed. */
  int remove();
}
