// Stand-in for the IDE host's ComponentWithEmptyText.
package com.intellij.util.ui;

public interface ComponentWithEmptyText {
  StatusText getEmptyText();
}
