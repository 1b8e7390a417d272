/*
 * Chooses which Swing components in a Lux window are turned into backend controls, and binds the
 * ones it accepts. accept sorts each component: generally convertible components, console views,
 * editors that pass the filters, and JCEF browser panels are accepted with their subtree skipped,
 * and everything else is refused. bind then turns an accepted component into a model tied to the
 * given lifetime. It also suppresses local editor painting for that same lifetime and reports
 * which component hosts the control. bind needs the adapter's session; without one it logs an
 * error and returns null.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)
  }

  /**
   * Applies the filters in order, and the first one that matches rejects the editor.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor

    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false

    // Diff editors are not synchronized
    if (editor.editorKind == EditorKind.DIFF) return false

    // Editors inside the Remote Development settings window are not synchronized
    val isRemoteDevelopmentSettingsEditor = (adapter.window as? RootPaneContainer)?.rootPane
      ?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (isRemoteDevelopmentSettingsEditor) return false

    // Editors inside modal dialogs are not synchronized
    if (isWindowOrItsAncestorModal(adapter.window)) return false

    // Walks up from the editor's outer component, so a JScrollPane anywhere among its ancestors
    // rejects it, for example an editor embedded in a scrollable panel.
    if (isInsideScrollPane(component.editor.component)) return false

    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)) return false

    return true
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * Order matters: a component that passes isWellBeControlizable is accepted before the console
   * and editor filters ever run.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    return when {
      RemoteTransferUIManager.isWellBeControlizable(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      component is ConsoleViewImpl && shouldAcceptComponent(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      component is EditorComponentImpl && shouldAcceptEditor(component, adapter) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      component is JBCefBrowser.MyPanel -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      else -> LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    }
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error("Session is null for component: $adapter")
      return null
    }
    // The model is built against the adapter's session with the LUX conversion context, and its
    // tracking is bound to the same lifetime as the painting suppression below.
    val beControl = toBeModel(component, TrackOptions(
      session = session,
      conversionContext = BeConversionContext.LUX,
    ), lifetime)

    suppressPainting(component, lifetime)

    // editor components are hosted by their scroll pane
    val hostComponent: JComponent = getHostComponent(component)

    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beControl), hostComponent)
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when {
      component is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      // This branch comes before the ConsoleViewImpl branch, so both the editor and the
      // consoleEditor of a language console are suppressed, not just one.
      component is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      component is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      // browser painting is left as is
      component is JBCefBrowser.MyPanel -> {}
      // Components of any other kind keep their local painting; a warning is logged only when the
      // component is not marked as painted quickly.
      !RemoteTransferUIManager.isPaintedQuickly(component) -> logger.warn("Component painting is not suppressed: $component")
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // Painting is switched off only if the lifetime is still alive, and it is switched back on
    // when that lifetime terminates.
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
  }

  /**
   * The host returned here is what BindingInfo reports, so an editor is represented by its scroll
   * pane rather than its inner component.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    return when (component) {
      is EditorComponentImpl -> component.editor.scrollPane
      else -> component
    }
  }

  /**
   * Recurses through the owner chain. For example, a non-modal window owned by a modal dialog
   * yields true, while a window with no owner that is not a modal dialog yields false.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean =
    if (window is Dialog && window.isModal) true else window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
}
