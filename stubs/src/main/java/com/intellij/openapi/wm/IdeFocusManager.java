// Stand-in for the IDE host's focus manager.
package com.intellij.openapi.wm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class IdeFocusManager {
  private static final IdeFocusManager INSTANCE = new IdeFocusManager();

  public static IdeFocusManager getGlobalInstance() {
    return INSTANCE;
  }

  public Component getFocusOwner() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public Window getLastFocusedIdeWindow() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
  }

  /** Clears the focus owner; this host has no frame whose default component could take it. */
  public void requestDefaultFocus(boolean forced) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
  }
}
