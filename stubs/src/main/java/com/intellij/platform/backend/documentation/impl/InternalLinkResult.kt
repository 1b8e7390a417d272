// Stand-in for the IDE host's InternalLinkResult: what following a documentation link gave.
package com.intellij.platform.backend.documentation.impl

sealed interface InternalLinkResult {
  object InvalidTarget : InternalLinkResult
  object CannotResolve : InternalLinkResult
  class Request(val request: DocumentationRequest) : InternalLinkResult
}
