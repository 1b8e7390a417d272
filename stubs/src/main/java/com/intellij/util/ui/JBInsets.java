// Stand-in for the IDE host's JBInsets.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }

  /** Insets read from the supplier whenever they are asked for; the given ones until then. */
  public static Insets create(Supplier<? extends Insets> supplier, Insets initial) {
    Insets now = supplier.get();
    return now != null ? now : initial;
  }
}
