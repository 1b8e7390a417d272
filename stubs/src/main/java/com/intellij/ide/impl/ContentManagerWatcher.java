// Stand-in for the IDE host's ContentManagerWatcher: the host here keeps tool windows as they are when tabs come and go.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;

public final class ContentManagerWatcher {
  public static void watchContentManager(ToolWindow toolWindow, ContentManager contentManager) {
  }
}
