// Stand-in for the IDE host's JBValue: a size scaled for the screen.
package com.intellij.util.ui;

public class JBValue {
  private final float value;

  public JBValue(float value) {
    this.value = value;
  }

  public float getFloat() {
    return JBUI.scale((int)value);
  }

  public int get() {
    return JBUI.scale((int)value);
  }
}
