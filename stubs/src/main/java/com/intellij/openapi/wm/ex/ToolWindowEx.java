// Stand-in for the IDE host's ToolWindowEx.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.wm.ToolWindow;

import javax.swing.JComponent;

public interface ToolWindowEx extends ToolWindow {
  /** The component that frames the tool window's content. */
  JComponent getDecorator();
}
