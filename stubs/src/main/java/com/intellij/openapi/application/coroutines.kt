// Stand-in for the IDE host's EDT dispatcher and modality context.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.awt.EventQueue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private object EdtDispatcher : CoroutineDispatcher() {
  override fun isDispatchNeeded(context: CoroutineContext): Boolean = !EventQueue.isDispatchThread()
  override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)
}

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher
  get() = EdtDispatcher

fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext

/** Runs [action] with the write-intent lock; the stand-in host has no lock to take. */
suspend fun <T> writeIntentReadAction(action: () -> T): T = action()
