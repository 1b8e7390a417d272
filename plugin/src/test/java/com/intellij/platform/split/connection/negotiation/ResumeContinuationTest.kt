/*
 * Checks ResumeContinuation against a stub peer and a stub caller. Resuming it with a result
 * should store that result, set the top bit of resumeFlags, call the peer's negotiate with this
 * same continuation, and pass negotiate's return value on to the caller.
 */
package com.intellij.platform.split.connection.negotiation

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ResumeContinuationTest {
    @Test
    fun resumingStoresTheResultMarksTheResumeAndReentersNegotiate() {
        var seen: Continuation<*>? = null
        val peer = object : ConnectionPeer {
            override fun negotiate(continuation: Continuation<*>): Any? {
                seen = continuation
                return "done"
            }
        }
        var completed: Result<Any?>? = null
        val caller = object : Continuation<ResumeContinuation> {
            override val context = EmptyCoroutineContext
            @Suppress("UNCHECKED_CAST")
            override fun resumeWith(result: Result<ResumeContinuation>) { completed = result as Result<Any?> }
        }
        val continuation = ResumeContinuation(peer, caller)
        continuation.resumeWith(Result.success("reply"))
        assertSame(continuation, seen)
        assertEquals(Result.success("reply"), continuation.result)
        // Masking with Integer.MIN_VALUE keeps only the sign bit, so this equals MIN_VALUE exactly
        // when that bit is set, whatever the other flags hold.
        assertEquals(Integer.MIN_VALUE, continuation.resumeFlags and Integer.MIN_VALUE)
        assertEquals(Result.success("done"), completed)
    }
}
