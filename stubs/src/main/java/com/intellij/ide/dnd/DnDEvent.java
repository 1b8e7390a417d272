// Stand-in for the IDE host's DnDEvent.
package com.intellij.ide.dnd;

import java.awt.Point;

public interface DnDEvent {
  Object getAttachedObject();

  DnDAction getAction();

  Point getPoint();

  void setDropPossible(boolean possible);
}
