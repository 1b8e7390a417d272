/*
 * Resolves a documentation link for a target by delegating to QuickDocLinkHandler. The handler
 * runs with the current ClientId placed in the coroutine context.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class QuickDocInfoRunner(
  private val host: BackendEditorMouseHoverPopupHost,
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
) {
  suspend operator fun invoke(scope: CoroutineScope): QuickDocElementInfo? {
    // ClientId.current is read here, in the caller's context, before withContext switches context,
    // so the handler's coroutine inherits the caller's client id.
    return withContext(ClientId.current.asContextElement()) {
      QuickDocLinkHandler(host, targetPointer, url).invoke(this)
    }
  }
}
