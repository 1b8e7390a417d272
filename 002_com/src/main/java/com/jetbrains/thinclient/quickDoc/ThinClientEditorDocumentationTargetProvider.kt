package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Gives the documentation target of a frontend editor offset; its documentation comes from the backend. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  /** A new lifetime for one documentation session; the previous session ends with it. */
  val nextLifetime: Lifetime
    @Synchronized get() {
      current?.terminate()
      return LifetimeDefinition().also { current = it }
    }

  fun documentationTargets(editorId: TextControlId, offset: Int): List<DocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
