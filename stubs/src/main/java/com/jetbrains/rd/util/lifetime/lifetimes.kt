// Stand-in for the host RPC framework's lifetime-bound coroutine scope.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope

/** A scope whose coroutines are cancelled when the lifetime ends. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.coroutineScope: CoroutineScope
  get() = this.coroutineScope
