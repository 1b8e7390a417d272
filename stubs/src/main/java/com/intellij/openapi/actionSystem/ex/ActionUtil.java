// Stand-in for the IDE host's ActionUtil.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public final class ActionUtil {
  /** Actions shown inline beside an item, kept as a client property of its presentation. */
  public static final com.intellij.openapi.util.Key<java.util.List<AnAction>> INLINE_ACTIONS = com.intellij.openapi.util.Key.create("INLINE_ACTIONS");

  private ActionUtil() {
  }

  public static void updateAction(AnAction action, AnActionEvent event) {
    action.update(event);
  }

  public static void performAction(AnAction action, AnActionEvent event) {
    action.actionPerformed(event);
  }
}
