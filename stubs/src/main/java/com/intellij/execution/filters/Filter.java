// Stand-in for the IDE host's console Filter: finds highlighted ranges and links in a line of output.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.List;
import java.util.function.Consumer;

/**
 * Turns a line of console output into highlight ranges with optional links; a Result only wraps
 * its list of items, and a HeavyFilter reports Results over a document through a consumer.
 */
public interface Filter {
  Result applyFilter(String line, int entireLength);

  class ResultItem {
    private final int highlightStartOffset;
    private final int highlightEndOffset;
    private final HyperlinkInfo hyperlinkInfo;
    private final TextAttributes highlightAttributes;
    private final TextAttributes followedHyperlinkAttributes;

    public ResultItem(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo,
                      TextAttributes highlightAttributes, TextAttributes followedHyperlinkAttributes) {
      this.highlightStartOffset = highlightStartOffset;
      this.highlightEndOffset = highlightEndOffset;
      this.hyperlinkInfo = hyperlinkInfo;
      this.highlightAttributes = highlightAttributes;
      this.followedHyperlinkAttributes = followedHyperlinkAttributes;
    }

    public int getHighlightStartOffset() {
      return highlightStartOffset;
    }

    public int getHighlightEndOffset() {
      return highlightEndOffset;
    }

    public HyperlinkInfo getHyperlinkInfo() {
      return hyperlinkInfo;
    }

    public TextAttributes getHighlightAttributes() {
      return highlightAttributes;
    }

    public TextAttributes getFollowedHyperlinkAttributes() {
      return followedHyperlinkAttributes;
    }
  }

  class Result {
    private final List<ResultItem> resultItems;

    public Result(List<ResultItem> resultItems) {
      this.resultItems = resultItems;
    }

    public List<ResultItem> getResultItems() {
      return resultItems;
    }
  }

  /** Filters that also run over the whole document once the line filters are done. */
  interface HeavyFilter {
    boolean shouldRunHeavy();

    void applyHeavyFilter(Document document, int startOffset, int startLineNumber, Consumer<Result> consumer);
  }
}
