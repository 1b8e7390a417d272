// Stand-in for the IDE host's executor of modification commands: records the last command it was given.
package com.intellij.lang.impl.modcommand;

import com.intellij.modcommand.ActionContext;
import com.intellij.modcommand.ModCommand;
import com.intellij.modcommand.ModCommandExecutor;
import com.intellij.openapi.editor.Editor;

public class ModCommandExecutorImpl implements ModCommandExecutor {
  private ModCommand lastExecuted;

  /** The command this executor last carried out. */
  public ModCommand getLastExecuted() { return lastExecuted; }

  @Override
  public void executeInteractively(ActionContext context, ModCommand command, Editor editor) {
    lastExecuted = command;
  }

  @Override
  public BatchExecutionResult executeInBatch(ActionContext context, ModCommand command) {
    lastExecuted = command;
    return new BatchExecutionResult() { };
  }
}
