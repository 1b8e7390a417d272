// Stand-in for the IDE host's caret model.
package com.intellij.openapi.editor;

public interface CaretModel {
  int getOffset();
}
