// Stand-in for the IDE host's ToolWindowFactory: fills a tool window with content.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public interface ToolWindowFactory {
  void createToolWindowContent(Project project, ToolWindow toolWindow);

  default boolean shouldBeAvailable(Project project) {
    return true;
  }

  default void init(ToolWindow toolWindow) {
  }

  default void manage(ToolWindow toolWindow, ToolWindowManager toolWindowManager) {
  }
}
