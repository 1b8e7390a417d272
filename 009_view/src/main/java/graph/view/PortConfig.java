package graph.view;

/** Port part of a realizer configuration. */
public interface PortConfig {
}
