// Stand-in for the IDE host's UndoableAction.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
  DocumentReference[] getAffectedDocuments();

  default boolean isGlobal() {
    return false;
  }
}
