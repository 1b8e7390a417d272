// Stand-in for the IDE host's UndoableActionType.
package com.intellij.openapi.command.impl;

public enum UndoableActionType { START_MARK, FINISH_MARK, EDITOR_CHANGE, NON_UNDOABLE, OTHER }
