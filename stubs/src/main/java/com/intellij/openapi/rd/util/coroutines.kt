// Stand-in for the IDE host's coroutine helpers for RD code.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [action] in a child coroutine of this scope on a background thread. */
fun CoroutineScope.launchChildBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = action)

/** Starts [action] in a child coroutine of this scope on the UI thread. */
fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)

/** Starts [action] on a background thread in a coroutine that ends with this lifetime. */
fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Default, block = action)

/** Starts [action] on the UI thread in a coroutine that ends with this lifetime. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.EDT, block = action)
