// Stand-in for the IDE host's AnActionEvent.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final AnAction action;

  public AnActionEvent(AnAction action) {
    this.action = action;
  }

  public AnAction getAction() {
    return action;
  }
}
