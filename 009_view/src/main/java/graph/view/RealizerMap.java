package graph.view;

import graph.base.Edge;

/** The realizer target handed out by {@link RealizerMapper}, set to the edge asked about. */
public class RealizerMap {
  final NodeRealizer target;
  final boolean mapSource;
  final boolean indirectEdges;
  Edge key;

  RealizerMap(NodeRealizer target, boolean mapSource, boolean indirectEdges) {
    this.target = target;
    this.mapSource = mapSource;
    this.indirectEdges = indirectEdges;
  }
}
