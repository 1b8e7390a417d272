package graph.view;

/** Label part of a realizer configuration. */
public interface LabelConfig {
}
