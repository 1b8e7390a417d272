/*
 * Answers one client's quick-doc and hover requests. Both kinds find the first documentation
 * target at an editor offset. Quick doc wraps that target in a pointer and returns a session,
 * which computes the first page and later pages for followed links. Hover returns the rendered
 * HTML directly. Requests block the calling thread until their coroutines finish.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.lang.documentation.ide.IdeDocumentationTargetProvider
import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Serves one client's quick-documentation and hover requests; a per-client project service. */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession, private val scope: CoroutineScope? = null) {
  /**
   * The project is read through the session on every access.
   */
  val project: Project get() = session.project

  init {
    // Registration runs only when a scope is supplied, and it stops when that scope ends.
    scope?.launch { BackendEditorMouseHoverPopupHostRegistration(this@BackendEditorMouseHoverPopupHost)(this) }
  }

  /** The documentation of the target behind [targetPointer], or null when the target is gone or has none. */
  suspend fun computeQuickDocElementInfo(scope: CoroutineScope,
                                         targetPointer: Pointer<out DocumentationTarget>,
                                         presentation: TargetPresentation): QuickDocElementInfo? {
    // The pointer may no longer resolve, for example once the element is gone. In that case
    // nothing is shown.
    val target = targetPointer.dereference() ?: return null
    // Documentation may arrive directly or from an async supplier, which is awaited here. A null
    // result gives no info.
    val documentation = when (val result = target.computeDocumentation()) {
      is DocumentationResult.Documentation -> result
      is DocumentationResult.AsyncDocumentation -> result.supplier()
      null -> null
    } ?: return null
    // The location text comes from the presentation the caller passed in.
    return QuickDocElementInfo(documentation.html, presentation.locationText)
  }

  /** A quick-doc session for the first documentation target at [offset]; the client follows its links through it. */
  fun getQuickDocSession(editor: Editor, editorId: TextControlId, offset: Int): QuickDocSession? {
    val target = targetAt(editor, offset) ?: return null
    val pointer = target.createPointer()
    // The first page is computed before the method returns.
    val session = QuickDocSession(runBlocking { QuickDocInfoComputer(this@BackendEditorMouseHoverPopupHost, pointer, target)(this) })
    // Each link the client follows is resolved through the same target pointer, blocking the
    // thread until the page is built, and the result is returned as an already completed task.
    session.fetchInfoByLink.set { _, url ->
      RdTask.fromResult(runBlocking { QuickDocInfoRunner(this@BackendEditorMouseHoverPopupHost, pointer, url)(this) })
    }
    return session
  }

  /** The documentation of the first target at [offset] as a hover tooltip. */
  fun getHoverTooltip(editor: Editor, file: PsiFile, offset: Int): HoverTooltip? {
    val target = IdeDocumentationTargetProvider.getInstance(project).documentationTargets(editor, file, offset).firstOrNull() ?: return null
    val info = runBlocking { computeQuickDocElementInfo(this, target.createPointer(), target.computePresentation()) } ?: return null
    // Info without HTML gives no tooltip.
    return HoverTooltip(info.descriptionHtml ?: return null)
  }

  private fun targetAt(editor: Editor, offset: Int): DocumentationTarget? {
    // Without a PSI file for the editor's document, there is no target.
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return null
    return IdeDocumentationTargetProvider.getInstance(project).documentationTargets(editor, file, offset).firstOrNull()
  }
}
