/*
 * Starts an unattended remote-development host and hands startup to another application starter.
 * Each entry point drops the first argument and strips remote-dev arguments, and the first
 * remaining argument picks the delegate, with the IDE starter as fallback. Both premain and start
 * run the shared unattended setup before delegating. External command lines get the same cleaning
 * before reaching the command line processor.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.HostPorts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter: ModernApplicationStarter() {

  private fun getCleanedArguments(args: List<String>): List<String> {
    return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
  }

  // The first cleaned argument names the starter to delegate to; the IDE starter is the fallback.
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    return args.getOrNull(0)?.let { ApplicationStarter.findStarter(it) }
           ?: IdeStarter()
  }

  open val defaultPort: HostPort = HostPorts.UNATTENDED

  override val isHeadless: Boolean = false

  @Suppress("OVERRIDE_DEPRECATION")
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()

    val delegateArgs = getCleanedArguments(args)
    getDelegateStarter(delegateArgs).premain(delegateArgs)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) {
  }

  override suspend fun start(args: List<String>) {
    // The unattended setup gets the arguments with only the first one dropped, before remote-dev
    // arguments are stripped.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)
    // Subclasses run here after host setup and before the delegate is looked up.
    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)
    // Modern starters run in the current context; other starters run main in a context set by
    // their modality: unchanged for NOT_IN_EDT, EDT with any modality for ANY_MODALITY, and plain
    // EDT otherwise.
    if (delegateStarter is ModernApplicationStarter) delegateStarter.start(cleanedArguments)
    else withContext(when (delegateStarter.requiredModality) {
      ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
      ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
      else -> Dispatchers.EDT
    }) {
      delegateStarter.main(cleanedArguments)
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleaned = getCleanedArguments(args)
    val processorFuture = CommandLineProcessor.processExternalCommandLine(cleaned, currentDirectory)
    // Suspends until the processor's future completes, then returns its result.
    return processorFuture.future.await()
  }
}
