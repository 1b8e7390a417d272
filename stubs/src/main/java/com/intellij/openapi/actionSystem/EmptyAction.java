// Stand-in for the IDE host's EmptyAction: a placeholder action that does nothing.
package com.intellij.openapi.actionSystem;

public class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
