// Stand-in for the RPC framework's call and task: the handler set on the answering side serves the calls started on the other.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CancellationException

class RdTask<T> {
  internal val result = CompletableDeferred<RdTaskResult<T>>()

  fun set(value: T) {
    result.complete(RdTaskResult.Success(value))
  }

  fun setFault(error: Throwable) {
    result.complete(RdTaskResult.Fault(error))
  }

  suspend fun await(): T = when (val r = result.await()) {
    is RdTaskResult.Success -> r.value
    is RdTaskResult.Cancelled -> throw CancellationException("The call was cancelled")
    is RdTaskResult.Fault -> throw r.error
  }

  companion object {
    @JvmStatic
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** Serves each call synchronously with [handler]. */
  fun set(handler: (TReq) -> TRes) {
    this.handler = { _, request -> RdTask.fromResult(handler(request)) }
  }

  /**
   * This stub ignores both schedulers, and the handler runs on the caller's thread inside start,
   * unlike the framework, which runs the handler on handlerScheduler when one is given.
   */
  fun set(cancellationScheduler: Any?, handlerScheduler: Any? = null, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val h = handler ?: return RdTask<TRes>().also { it.setFault(IllegalStateException("No handler answers this call")) }
    return try {
      h(lifetime, request)
    }
    catch (e: Throwable) {
      RdTask<TRes>().also { it.setFault(e) }
    }
  }

  fun start(request: TReq): RdTask<TRes> = start(LifetimeDefinition(), request)

  fun startAndAdviseOn(lifetime: Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    val task = start(lifetime, request)
    task.result.invokeOnCompletion { scheduler.queue { handler(task.result.getCompleted()) } }
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(LifetimeDefinition(), request)
}

/** Starts the call and runs [onSuccess] with its result if it succeeds. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val task = start(request)
  task.result.invokeOnCompletion { (task.result.getCompleted() as? RdTaskResult.Success<TRes>)?.let { onSuccess(it.value) } }
}
