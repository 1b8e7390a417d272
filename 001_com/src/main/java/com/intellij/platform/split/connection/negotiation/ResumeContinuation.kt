@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.intellij.platform.split.connection.negotiation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Unchecked cast only to fit ContinuationImpl's Continuation<Any?> parameter.
 */
internal class ResumeContinuation(internal val peer: ConnectionPeer, continuation: Continuation<ResumeContinuation>?) : ContinuationImpl(continuation as Continuation<Any?>?) {
  var savedState: Any? = null
  var result: Result<Any?> = Result.success(null)
  var resumeFlags: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the suspend function that it is being resumed with this continuation
    resumeFlags = resumeFlags or Integer.MIN_VALUE
    // Whatever negotiate returns either keeps the coroutine suspended or completes the caller.
    return peer.negotiate(this)
  }
}
