// Stand-in for the IDE host's UndoConfirmationPolicy.
package com.intellij.openapi.command;

public enum UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }
