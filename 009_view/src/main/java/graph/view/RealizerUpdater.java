package graph.view;

/** Part of a realizer configuration that adjusts a realizer when the configuration is applied. */
public interface RealizerUpdater {
  void update(GenericNodeRealizer realizer);
}
