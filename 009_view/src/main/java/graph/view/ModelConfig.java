package graph.view;

/** Model part of a realizer configuration. */
public interface ModelConfig {
}
