// Stand-in for the IDE host's ToolWindow.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public interface ToolWindow {
  String getId();

  /** The tool window's contents, or null until they are created. */
  ContentManager getContentManagerIfCreated();
}
