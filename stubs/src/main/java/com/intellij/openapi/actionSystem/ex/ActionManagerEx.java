// Stand-in for the IDE host's ActionManagerEx: runs an action between the host's before/after callbacks.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.AnActionResult;

public class ActionManagerEx extends ActionManager {
  public AnActionResult performWithActionCallbacks(AnAction action, AnActionEvent event, Runnable runnable) {
    try {
      runnable.run();
      return AnActionResult.PERFORMED;
    }
    catch (RuntimeException e) {
      return AnActionResult.failed(e);
    }
  }
}
