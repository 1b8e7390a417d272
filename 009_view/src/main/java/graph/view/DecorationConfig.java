package graph.view;

/** Decoration part of a realizer configuration. */
public interface DecorationConfig {
}
