package graph.base;

/** Maps graph items to values. */
public interface DataMap {

  /** The value held for the given key, or null. */
  Object get(Object key);
}
