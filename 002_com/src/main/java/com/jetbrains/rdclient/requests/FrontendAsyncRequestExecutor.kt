/*
 * Numbers and queues the frontend's requests for one application session so a sender can take them
 * in order. submitRequest builds the request's model first, then gives it the next id and queues
 * it. drainQueued polls until the queue is empty. There is one executor per session, and it is
 * removed from the map when the session is disposed.
 */
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong

/** Queues the frontend's requests of one app session, numbered in order, for the backend. */
class FrontendAsyncRequestExecutor private constructor(private val session: ClientAppSession) {
  private val lastQueuedRequest = AtomicLong(0)
  private val queue = ConcurrentLinkedQueue<Pair<Long, RdRequest>>()

  fun submitRequest(request: FrontendSimpleRequest): Long {
    val model = request.createModel()
    // The lock keeps the increment and the add together, so ids in the queue strictly rise. The
    // first id is 1.
    val id = synchronized(queue) { lastQueuedRequest.incrementAndGet().also { queue.add(it to model) } }
    LOG.debug("Queued request $id: ${request.debugDescription()}")
    return id
  }

  fun getLastQueuedRequest(): Long = lastQueuedRequest.get()

  /** Takes the queued requests, oldest first, for sending. */
  fun drainQueued(): List<Pair<Long, RdRequest>> = generateSequence { queue.poll() }.toList()

  companion object {
    private val LOG = Logger.getInstance(FrontendAsyncRequestExecutor::class.java)
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      executors.computeIfAbsent(session) { FrontendAsyncRequestExecutor(it).also { Disposer.register(session) { executors.remove(session) } } }
  }
}
