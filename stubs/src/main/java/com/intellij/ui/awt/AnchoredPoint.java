// Stand-in for the IDE host's anchored point (only its anchors).
package com.intellij.ui.awt;

public final class AnchoredPoint {
  public enum Anchor { TOP, LEFT, BOTTOM, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
}
