// Stand-in for the IDE host's CompositeFilter: applies each of its filters and joins their results.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CompositeFilter implements Filter, Filter.HeavyFilter {
  private final List<Filter> filters;

  /**
   * The project is ignored here, while the IDE uses it to skip filters that cannot run during
   * indexing.
   */
  public CompositeFilter(Project project, List<? extends Filter> filters) {
    this.filters = new ArrayList<>(filters);
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    List<ResultItem> items = new ArrayList<>();
    for (Filter filter : filters) {
      Result result = filter.applyFilter(line, entireLength);
      if (result != null) items.addAll(result.getResultItems());
    }
    return items.isEmpty() ? null : new Result(items);
  }

  @Override
  public boolean shouldRunHeavy() {
    for (Filter filter : filters) {
      if (filter instanceof HeavyFilter heavy && heavy.shouldRunHeavy()) return true;
    }
    return false;
  }

  @Override
  public void applyHeavyFilter(Document document, int startOffset, int startLineNumber, Consumer<Result> consumer) {
    for (Filter filter : filters) {
      if (filter instanceof HeavyFilter heavy && heavy.shouldRunHeavy()) heavy.applyHeavyFilter(document, startOffset, startLineNumber, consumer);
    }
  }
}
