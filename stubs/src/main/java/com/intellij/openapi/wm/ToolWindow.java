// Stand-in for the IDE host's ToolWindow.
package com.intellij.openapi.wm;

public interface ToolWindow {
  String getId();
}
