package com.intellij.platform.split.connection.I.c

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.URI

/** The frontend's connection context: the server it connects to, the scope its work runs in, and whether it connects. */
class u private constructor() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile
  var serverUri: URI? = null
    private set

  @Volatile
  var connecting: Boolean = false
    private set

  fun u(uri: URI) {
    serverUri = uri
  }

  fun u(): CoroutineScope = scope

  fun u(connecting: Boolean) {
    this.connecting = connecting
  }

  companion object {
    private val instance = u()

    fun u(): u = instance
  }
}
