// Stand-in for the IDE host's DnDSource.
package com.intellij.ide.dnd;

import java.awt.Point;

public interface DnDSource {
  boolean canStartDragging(DnDAction action, Point dragOrigin);

  DnDDragStartBean startDragging(DnDAction action, Point dragOrigin);
}
