// Stand-in for the IDE host's ToolWindowManager: the project's tool-window manager service.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public abstract class ToolWindowManager {
  public static ToolWindowManager getInstance(Project project) {
    return project.getService(ToolWindowManager.class);
  }

  public abstract String[] getToolWindowIds();

  public abstract ToolWindow getToolWindow(String id);
}
