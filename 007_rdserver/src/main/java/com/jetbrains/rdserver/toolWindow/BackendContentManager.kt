/*
 * Serves a backend tool window's tabs through one shared panel. The panel can show empty text.
 * Listeners and the selection live until dispose clears them.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The tabs of a backend tool window. */
internal class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager {
  /**
   * Copy-on-write, so listeners can be added while others are being notified.
   */
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private val component = object : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()
    override fun getEmptyText(): StatusText = emptyText
  }
  /**
   * Null until a tab is selected, and again after dispose.
   */
  private var selected: Content? = null

  override fun getComponent(): JComponent = component

  override fun getSelectedContent(): Content? = selected

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners += listener
  }

  override fun dispose() {
    listeners.clear()
    selected = null
  }
}
