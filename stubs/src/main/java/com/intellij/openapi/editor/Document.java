// Stand-in for the IDE host's Document: text split into lines.
package com.intellij.openapi.editor;

public interface Document {
  CharSequence getCharsSequence();

  int getTextLength();

  int getLineCount();

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);
}
