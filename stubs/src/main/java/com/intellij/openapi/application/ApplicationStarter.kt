// Stand-in for the IDE host's ApplicationStarter: a command that the host runs by name.
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.idea.HostApplication

interface ApplicationStarter {
  val requiredModality: Int
    get() = NOT_IN_EDT

  val isHeadless: Boolean
    get() = false

  @Deprecated("Called before the application is created")
  fun premain(args: List<String>) {
  }

  fun main(args: List<String>) {
  }

  fun canProcessExternalCommandLine(): Boolean = false

  /**
   * Gives OK by default in this stub, while the IDE's default throws UnsupportedOperationException
   * unless a starter overrides it.
   */
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = CliResult.OK

  companion object {
    const val NOT_IN_EDT: Int = 0
    const val ANY_MODALITY: Int = 1

    @JvmStatic
    fun findStarter(key: String): ApplicationStarter? = HostApplication.findStarter(key)
  }
}

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int
    get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) {
    throw UnsupportedOperationException("Use start(args)")
  }

  abstract suspend fun start(args: List<String>)
}
