package graph.view;

/** Extra part of a realizer configuration. */
public interface ExtraConfig {
}
