package graph.view;

/** Paint part of a realizer configuration. */
public interface PaintConfig {
}
