// Stand-in for the IDE host's editor kinds.
package com.intellij.openapi.editor;

public enum EditorKind {
  DIFF
}
