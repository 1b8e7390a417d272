package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

/** Serves one client's quick-documentation and hover requests. */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) {
  val project: Project get() = session.project

  /** The documentation of the target behind [targetPointer], or null when the target is gone or has none. */
  suspend fun computeQuickDocElementInfo(scope: CoroutineScope,
                                         targetPointer: Pointer<out DocumentationTarget>,
                                         presentation: TargetPresentation): QuickDocElementInfo? {
    val target = targetPointer.dereference() ?: return null
    val documentation = when (val result = target.computeDocumentation()) {
      is DocumentationResult.Documentation -> result
      is DocumentationResult.AsyncDocumentation -> result.supplier()
      null -> null
    } ?: return null
    return QuickDocElementInfo(documentation.html, presentation.locationText)
  }
}
