package graph.view;

/** Content part of a realizer configuration. */
public interface ContentConfig {
}
