// Stand-in for the IDE host's progress steps: a headless host reports nothing and runs the steps.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

interface ProgressReporter {
  suspend fun <T> itemStep(action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
}

@Suppress("UNUSED_PARAMETER")
suspend fun <T> reportProgress(size: Int, action: suspend CoroutineScope.(reporter: ProgressReporter) -> T): T =
  coroutineScope { action(object : ProgressReporter {}) }

@Suppress("UNUSED_PARAMETER")
suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
