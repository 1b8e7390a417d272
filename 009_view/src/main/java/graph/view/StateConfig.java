package graph.view;

/** State part of a realizer configuration. */
public interface StateConfig {
}
