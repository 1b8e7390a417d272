// Stand-in for the IDE host's stored new-UI value.
package com.intellij.ui;

public final class NewUiValue {
  private static volatile boolean enabled = true;

  public static boolean isEnabled() {
    return enabled;
  }

  public static void overrideNewUiForOneRemDevSession(boolean value) {
    enabled = value;
  }
}
