// Stand-in for the IDE host's WindowManager: no window has the focus here.
package com.intellij.openapi.wm;

import java.awt.Window;

public class WindowManager {
  private static final WindowManager INSTANCE = new WindowManager();

  public static WindowManager getInstance() {
    return INSTANCE;
  }

  public Window getMostRecentFocusedWindow() {
    return null;
  }

  /** The focused component of the project's frame; this host shows no frame. */
  public java.awt.Component getFocusedComponent(com.intellij.openapi.project.Project project) {
    return null;
  }
}
