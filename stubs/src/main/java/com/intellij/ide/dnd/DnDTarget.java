// Stand-in for the IDE host's DnDTarget.
package com.intellij.ide.dnd;

public interface DnDTarget {
  /** Whether the event was handled here (the parent component is not asked). */
  boolean update(DnDEvent event);

  void drop(DnDEvent event);
}
