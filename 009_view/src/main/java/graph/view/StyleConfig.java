package graph.view;

/** Style part of a realizer configuration. */
public interface StyleConfig {
}
