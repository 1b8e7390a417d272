// Stand-in for the IDE host's UndoConfirmationPolicy (the project names none of its constants).
package com.intellij.openapi.command;

public enum UndoConfirmationPolicy {}
