// Stand-in for the IDE host's IntentionPreviewInfo: what an intention would change, for its preview.
package com.intellij.codeInsight.intention.preview;

public interface IntentionPreviewInfo {
  IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {
  };

  /** A preview given as HTML. */
  record Html(String content) implements IntentionPreviewInfo {
  }
}
