package graph.view;

/** Owner of a {@link MarkedEdgeFilter}. */
public interface EdgeMarkerOwner {
}
