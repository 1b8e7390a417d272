/*
 * Wraps one node realizer: refresh() copies its current bounding box into shownBounds, and the
 * static accessors let package code park an untyped pending realizer on an editor.
 */
package graph.view;

import java.awt.Rectangle;

/** Editor of one realizer; refresh() shows the realizer's current bounds. */
public class RealizerEditor {
  private final NodeRealizer realizer;
  private Object pendingRealizer;
  Rectangle shownBounds;

  public RealizerEditor(NodeRealizer realizer) {
    this.realizer = realizer;
  }

  static Object getPendingRealizer(RealizerEditor editor) {
    return editor.pendingRealizer;
  }

  static void setPendingRealizer(RealizerEditor editor, Object pending) {
    editor.pendingRealizer = pending;
  }

  public void refresh() {
    shownBounds = realizer.getBoundingBox();
  }
}
