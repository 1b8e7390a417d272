package graph.view;

/** Owner of a {@link PortOffsetLocator}. */
public interface OffsetOwner {
}
