// Stand-in for the IDE host's DocCommandGroupId: a document's command group.
package com.intellij.openapi.editor.actionSystem;

public final class DocCommandGroupId {
  private DocCommandGroupId() {
  }
}
