package graph.view.support;

/** Options part of a generic node realizer configuration. */
public interface NodeOptions {
}
