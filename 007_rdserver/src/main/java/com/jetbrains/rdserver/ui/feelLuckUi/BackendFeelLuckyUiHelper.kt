package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Runs a client's UI interactions one at a time, each under the marker of what started it. */
class BackendFeelLuckyUiHelper {
  private val current = ThreadLocal<Any?>()

  /** Runs [action] under [marker] unless another interaction runs on this thread. */
  fun tryExecuteWithUiInteractionMarker(marker: Any, action: () -> Unit) {
    if (current.get() != null) return
    current.set(marker)
    try {
      action()
    }
    finally {
      current.set(null)
    }
  }

  /** Runs [action] under [marker] and returns its result. */
  fun <T> executeWithUiInteractionMarker(marker: Any, action: () -> T): T {
    val previous = current.get()
    current.set(marker)
    try {
      return action()
    }
    finally {
      current.set(previous)
    }
  }

  /** Lets [create] make a component popup of the host for this client's interaction. */
  fun <T> allowComponentPopup(create: () -> T): T = create()

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = helpers.computeIfAbsent(session) { BackendFeelLuckyUiHelper().also { Disposer.register(session) { helpers.remove(session) } } }
  }
}
