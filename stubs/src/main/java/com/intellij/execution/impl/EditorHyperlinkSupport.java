// Stand-in for the IDE host's EditorHyperlinkSupport: the text of one document line.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Document;

public final class EditorHyperlinkSupport {
  public static String getLineText(Document document, int lineNumber, boolean includeEol) {
    int start = document.getLineStartOffset(lineNumber);
    int end = document.getLineEndOffset(lineNumber);
    if (includeEol && end < document.getTextLength()) end++;
    return document.getCharsSequence().subSequence(start, end).toString();
  }
}
