package com.intellij.platform.split.connection.negotiation

import kotlin.coroutines.Continuation

/** The side of a connection that runs the negotiation; its state machine is resumed through [ResumeContinuation]. */
interface ConnectionPeer {
    fun negotiate(continuation: Continuation<*>): Any?
}
