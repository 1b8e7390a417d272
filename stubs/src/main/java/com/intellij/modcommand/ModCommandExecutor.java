// Stand-in for the IDE host's executor of modification commands.
package com.intellij.modcommand;

import com.intellij.openapi.editor.Editor;

public interface ModCommandExecutor {
  /** What a batch execution ended with. */
  interface BatchExecutionResult {
  }

  void executeInteractively(ActionContext context, ModCommand command, Editor editor);

  BatchExecutionResult executeInBatch(ActionContext context, ModCommand command);
}
