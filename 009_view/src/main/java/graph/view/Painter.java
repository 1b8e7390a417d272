package graph.view;

/** A paintable layer of the view. */
public interface Painter extends Paintable {
}
