// Stand-in for the IDE host's light/dark colour (light value used).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public JBColor(int regular, int dark) {
    super(regular, (regular & 0xff000000) != 0);
  }
}
