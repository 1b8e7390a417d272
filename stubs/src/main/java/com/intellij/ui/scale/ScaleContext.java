// Stand-in for the IDE host's ScaleContext.
package com.intellij.ui.scale;

public final class ScaleContext {
  public static ScaleContext create() {
    return new ScaleContext();
  }

  public static ScaleContext create(java.awt.Component component) {
    return new ScaleContext();
  }
}
