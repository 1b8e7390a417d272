package graph.view;

/** Value stored for a marked edge. */
public enum EdgeMark {
  MARKED
}
