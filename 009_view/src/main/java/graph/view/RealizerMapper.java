package graph.view;

import graph.base.DataMap;
import graph.base.Edge;
import graph.util.AbstractDataProvider;

/** A data map that returns a shared realizer map set to the queried edge. */
public class RealizerMapper
  extends AbstractDataProvider
  implements DataMap {

  /** The mapper realizer to return. */
  private RealizerMap mapper;

  /** Create a new realizer mapper for the given realizer target. */
  public RealizerMapper(NodeRealizer target, boolean indirectEdges) {
    this(target, true, indirectEdges);
  }

  /** Create a new realizer mapper for the given realizer target. */
  public RealizerMapper(NodeRealizer target, boolean mapSource, boolean indirectEdges) {
    // The target is checked here so a null target fails on construction.
    if (target == null) {
      throw new NullPointerException();
    }
    this.mapper = new RealizerMap(target, mapSource, indirectEdges);
  }

  /**
   * Every call returns the same RealizerMap with its key overwritten, so a result must be used
   * before the next get. Non-edges give null.
   */
  public Object get(Object edge) {
    if (edge instanceof Edge) {
      Edge check = (Edge) edge;
      mapper.key = check;
      return mapper;
    } else {
      return null;
    }
  }

}
