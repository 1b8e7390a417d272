// Stand-in for the IDE host's documentation API: targets, their results and link resolution.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  fun computeDocumentation(): DocumentationResult? = null
}

sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult

  /** The host runs [supplier] in the background and shows what it gives. */
  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic
    fun documentation(html: String): Documentation = Documentation(html)

    @JvmStatic
    fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

sealed interface LinkResolveResult {
  class ResolvedTarget(val target: DocumentationTarget) : LinkResolveResult

  companion object {
    @JvmStatic
    fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = ResolvedTarget(target)
  }
}
