// Stand-in for the IDE host's Content: one tab of a tool window.
package com.intellij.ui.content;

public interface Content {
  String getDisplayName();
}
