// Stand-in for the IDE host's AnAction.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {
  }
}
