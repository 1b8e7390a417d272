// Stand-in for the IDE host's Separator: a divider between actions in a menu; doing it does nothing.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
