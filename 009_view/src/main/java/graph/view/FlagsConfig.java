package graph.view;

/** Flags part of a realizer configuration. */
public interface FlagsConfig {
}
