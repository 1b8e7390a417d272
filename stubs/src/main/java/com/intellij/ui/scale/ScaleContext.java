// Stand-in for the IDE host's HiDPI scale context.
package com.intellij.ui.scale;

import java.awt.Component;

public final class ScaleContext {
  public static ScaleContext create(Component component) {
    return new ScaleContext();
  }
}
