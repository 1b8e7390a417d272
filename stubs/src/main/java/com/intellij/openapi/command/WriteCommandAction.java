// Stand-in for the IDE host's WriteCommandAction. The stand-in host has no write lock and no undo commands, so the action just runs.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

public final class WriteCommandAction {
  private WriteCommandAction() {
  }

  public static void runWriteCommandAction(Project project, Runnable runnable) {
    runnable.run();
  }
}
