/*
 * Follows a documentation link. handleLink resolves the URL against the current target pointer,
 * and only a result of type InternalLinkResult.Request is used. Its pointer and presentation go to
 * the host, which builds the element info for the linked target.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.intellij.platform.backend.documentation.impl.handleLink
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal class QuickDocLinkHandler(
  private val host: BackendEditorMouseHoverPopupHost,
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String
) {
  suspend operator fun invoke(scope: CoroutineScope): QuickDocElementInfo? {
    // Any other kind of link result makes the handler return null, so the caller gets no element
    // info.
    val request = handleLink(targetPointer, url) as? InternalLinkResult.Request ?: return null
    // This local shadows the constructor's pointer, so the host receives the linked target rather
    // than the starting one.
    val targetPointer = request.request.targetPointer
    val presentation = request.request.presentation
    return host.computeQuickDocElementInfo(scope, targetPointer, presentation)
  }
}
