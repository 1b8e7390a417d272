// Stand-in for the IDE host's UndoableActionType (the project names none of its constants).
package com.intellij.openapi.command.impl;

public enum UndoableActionType {}
