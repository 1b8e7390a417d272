/*
 * Keeps tool windows per client. Each entry is keyed by client id and window id, and most lookups
 * use the current client id, so each client sees only its own windows. A window is registered with
 * its session's client id and removed when its lifetime ends. Showing, activating and hiding work
 * by setting the state in the window's model.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The backend's tool-window manager: each client's tool windows, shown and hidden through their models. */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager() {
  private class Entry(val window: BackendToolWindow, val model: BeToolWindow)

  private val windows = ConcurrentHashMap<Pair<ClientId, String>, Entry>()

  /**
   * Results depend on which client the calling code runs as.
   */
  private fun entry(id: String): Entry? = windows[ClientId.current to id]

  /** Makes the tool window [id] for the session's client, for as long as [lifetime] lasts. */
  fun registerToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow,
                         factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    val window = BackendToolWindow(id, session, model, factory, lifetime)
    val key = session.clientId to id
    // The window is put in the map before init, so lookups made during init can find it.
    windows[key] = Entry(window, model)
    lifetime.onTermination { windows.remove(key) }
    window.init()
    return window
  }

  override fun getToolWindowIds(): Array<String> =
    windows.keys.filter { it.first == ClientId.current }.map { it.second }.toTypedArray()

  override fun getToolWindow(id: String): ToolWindow? = entry(id)?.window

  fun isActiveToolWindow(id: String): Boolean = entry(id)?.model?.state?.valueOrNull == BeToolWindowState.Active

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val entry = entry(id) ?: return
    // Content is created on demand, before the state change.
    entry.window.createContentIfNeeded()
    entry.model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    val entry = entry(id) ?: return
    entry.window.createContentIfNeeded()
    // Showing does not downgrade a window that is already active to merely visible.
    if (entry.model.state.valueOrNull != BeToolWindowState.Active) entry.model.state.set(BeToolWindowState.Visible)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    entry(id)?.model?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    // Hides the model even though the entry has already been removed.
    windows.remove(ClientId.current to id)?.model?.state?.set(BeToolWindowState.Hidden)
  }

  /** The host user's own tool window with this id. */
  fun getHostToolWindow(id: String): ToolWindow? = windows[ClientId.localId to id]?.window
}
