package graph.util;

/** Base for data providers; subclasses override the kinds of values they provide. */
public abstract class AbstractDataProvider {

  /** Boolean value for the given key; this provider has none. */
  public boolean getBool(Object key) {
    throw new UnsupportedOperationException();
  }
}
