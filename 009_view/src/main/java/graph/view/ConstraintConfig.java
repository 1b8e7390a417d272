package graph.view;

/** Constraint part of a realizer configuration. */
public interface ConstraintConfig {
}
