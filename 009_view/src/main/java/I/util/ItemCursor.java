package I.util;

/** A cursor over a sequence of items. */
public interface ItemCursor {
  boolean hasNext();

  Object getCurrentObject();

  void advance();
}
