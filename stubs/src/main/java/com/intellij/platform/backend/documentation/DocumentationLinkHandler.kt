// Stand-in for the IDE host's DocumentationLinkHandler: resolves links found in documentation.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.extensions.ExtensionPointName

interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult?

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<DocumentationLinkHandler> =
      ExtensionPointName.create("com.intellij.platform.backend.documentation.linkHandler")
  }
}
