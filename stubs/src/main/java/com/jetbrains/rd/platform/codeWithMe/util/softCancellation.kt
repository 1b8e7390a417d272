// Stand-in for the host's lifetime-bound launch: when the lifetime ends, the handler gets the job and the end waits for it up to the timeout.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

@Suppress("UNUSED_PARAMETER")
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  terminationHandler: (Job) -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(context).launch(block = block)
  onTermination {
    terminationHandler(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
  }
  return job
}
