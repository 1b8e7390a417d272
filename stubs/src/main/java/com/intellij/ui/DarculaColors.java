// Stand-in for the IDE host's DarculaColors.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color BLUE = new Color(0x589DF6);

  private DarculaColors() {
  }
}
