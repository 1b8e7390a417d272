package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.coroutineScope

/** Opens the dialog that a command line sent to the running host asks for (its second argument). */
class ShowDialogStarter : ModernApplicationStarter() {
  /** A first launch with `showDialog <dialog>` asks for what a command line sent to the running host asks for. */
  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null)
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = coroutineScope {
    ProcessExternalCommandLineContinuation(args.getOrNull(1), this@ShowDialogStarter).invoke(this)
  }

  fun invokeAction(actionId: String) {
    val actionManager = ActionManager.getInstance()
    val action = actionManager.getAction(actionId) ?: throw IllegalArgumentException("No action $actionId")
    actionManager.tryToExecute(action)
  }
}
