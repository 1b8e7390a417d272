package I.util;

import java.util.ArrayList;
import java.util.List;

/** A list of items that hands out cursors. */
public class ItemList {
  private final List items = new ArrayList();

  public void add(Object item) {
    items.add(item);
  }

  /** A cursor standing on the first item. */
  public ItemCursor cursor() {
    return new ItemCursor() {
      int index;

      public boolean hasNext() {
        return index < items.size();
      }

      public Object getCurrentObject() {
        return hasNext() ? items.get(index) : null;
      }

      public void advance() {
        index++;
      }
    };
  }
}
