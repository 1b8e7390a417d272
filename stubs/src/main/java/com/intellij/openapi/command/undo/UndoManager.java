// Stand-in for the IDE host's UndoManager: the project's undo manager service.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;

public abstract class UndoManager {
  public static UndoManager getInstance(Project project) {
    return project.getService(UndoManager.class);
  }

  public abstract boolean isUndoInProgress();

  public abstract boolean isRedoInProgress();
}
