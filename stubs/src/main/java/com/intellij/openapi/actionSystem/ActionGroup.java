// Stand-in for the IDE host's ActionGroup.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
