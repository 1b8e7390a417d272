package graph.view;

import graph.base.DataMap;
import graph.util.AbstractDataProvider;

/** Data provider that reports whether an edge is marked in the given map. */
class MarkedEdgeFilter extends AbstractDataProvider {
  /** The map holding the edge marks. */
  private final DataMap markedInterEdges;
  /** The owning object. */
  private final EdgeMarkerOwner owner;

  /** Create a new filter. */
  MarkedEdgeFilter(EdgeMarkerOwner markerOwner, DataMap markedInterEdges) {
    this.owner = markerOwner;
    this.markedInterEdges = markedInterEdges;
  }

  public boolean getBool(Object edge) {
    // Compares by identity: true only for the very EdgeMark.MARKED instance; any other stored
    // value gives false.
    return (markedInterEdges.get(edge) == EdgeMark.MARKED);
  }

}
