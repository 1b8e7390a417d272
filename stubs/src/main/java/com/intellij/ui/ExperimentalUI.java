// Stand-in for the IDE host's new-UI switch.
package com.intellij.ui;

public final class ExperimentalUI {
  public static boolean isNewUI() {
    return NewUiValue.isEnabled();
  }
}
