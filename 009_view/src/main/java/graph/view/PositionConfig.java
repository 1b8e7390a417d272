package graph.view;

/** Position part of a realizer configuration. */
public interface PositionConfig {
}
