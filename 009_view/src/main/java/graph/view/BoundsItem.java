package graph.view;

/** An item handed to a {@link BoundsVisitor} together with its bounds. */
public interface BoundsItem {
}
