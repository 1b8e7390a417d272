// Stand-in for the IDE host's selection model.
package com.intellij.openapi.editor;

public interface SelectionModel {
  void setSelection(int startOffset, int endOffset);
}
