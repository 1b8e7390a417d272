// Stand-in for the IDE host's EditorActionUtil: the command groups of typing and deleting.
package com.intellij.openapi.editor.actions;

public final class EditorActionUtil {
  public static final Object EDIT_COMMAND_GROUP = new Object();
  public static final Object DELETE_COMMAND_GROUP = new Object();
}
