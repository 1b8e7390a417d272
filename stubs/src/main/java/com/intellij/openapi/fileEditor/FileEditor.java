// Stand-in for the IDE host's FileEditor.
package com.intellij.openapi.fileEditor;

public interface FileEditor {
  String getName();
}
