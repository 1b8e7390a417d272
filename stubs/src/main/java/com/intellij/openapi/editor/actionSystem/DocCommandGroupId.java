// Stand-in for the IDE host's DocCommandGroupId: a command group tied to one document.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.editor.Document;

public final class DocCommandGroupId {
  private final Document document;

  private DocCommandGroupId(Document document) {
    this.document = document;
  }

  public static DocCommandGroupId noneGroupId(Document document) {
    return new DocCommandGroupId(document);
  }

  public Document getDocument() {
    return document;
  }
}
