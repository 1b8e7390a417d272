package graph.view;

/** Owner of a {@link PaintableNode}. */
public interface PaintableOwner {
}
