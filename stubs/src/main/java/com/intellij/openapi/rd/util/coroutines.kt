// Stand-in for the IDE host's coroutine helpers for RD code.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.launch
import com.intellij.codeWithMe.asContextElement

/** Starts [action] in a child coroutine of this scope on a background thread. */
fun CoroutineScope.launchChildBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = action)

/** Starts [action] in a child coroutine of this scope on the UI thread. */
fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)

/** Starts [action] on a background thread in a coroutine that ends with this lifetime. */
fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, action)

/** Starts [action] on the UI thread in a coroutine that ends with this lifetime. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, action)

/** Answers each call with [handler], run in a coroutine of the call's lifetime under the client that started the call. */
fun <TReq, TRes> com.jetbrains.rd.framework.impl.RdCall<TReq, TRes>.setSuspendPreserveClientId(
  handler: suspend (Lifetime, TReq) -> TRes) {
  set { lifetime, request ->
    val task = com.jetbrains.rd.framework.impl.RdTask<TRes>()
    val clientId = com.intellij.codeWithMe.ClientId.current
    lifetime.launch(clientId.asContextElement()) {
      try {
        task.set(handler(lifetime, request))
      }
      catch (e: Throwable) {
        task.setFault(e)
      }
    }
    task
  }
}
