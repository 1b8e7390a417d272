// Stand-in for the IDE host's link following: asks the registered link handlers to resolve the link.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult

/**
 * Results other than a resolved target are skipped here, while the IDE also handles asynchronous
 * ones.
 */
suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.InvalidTarget
  for (handler in DocumentationLinkHandler.EP_NAME.extensionList) {
    val resolved = handler.resolveLink(target, url) as? LinkResolveResult.ResolvedTarget ?: continue
    val next = resolved.target
    return InternalLinkResult.Request(DocumentationRequest(next.createPointer(), next.computePresentation()))
  }
  return InternalLinkResult.CannotResolve
}
