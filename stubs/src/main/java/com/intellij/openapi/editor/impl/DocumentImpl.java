// Stand-in for the IDE host's DocumentImpl: an in-memory document.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Text with carriage returns is taken as is here; the host's DocumentImpl rejects such text by
 * default.
 */
public class DocumentImpl implements Document {
  private final String text;
  private final List<Integer> lineStarts = new ArrayList<>();

  public DocumentImpl(CharSequence text, boolean forUseInNonAWTThread) {
    this.text = text.toString();
    lineStarts.add(0);
    for (int i = 0; i < this.text.length(); i++) {
      if (this.text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  /** Nothing edits this document, so it keeps no read-only flag. */
  public void setReadOnly(boolean readOnly) {
  }

  @Override
  public CharSequence getCharsSequence() {
    return text;
  }

  @Override
  public int getTextLength() {
    return text.length();
  }

  @Override
  public int getLineCount() {
    return lineStarts.size();
  }

  @Override
  public int getLineStartOffset(int line) {
    return lineStarts.get(line);
  }

  @Override
  public int getLineEndOffset(int line) {
    return line + 1 < lineStarts.size() ? lineStarts.get(line + 1) - 1 : text.length();
  }
}
