package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

/** What the backend tells about one project view pane, and the requests the pane sends back. */
internal class ThinClientProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  val navigate = Signal<ThinClientNavigateRequest>()
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
}

internal data class ThinClientNavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val rightSplit: Boolean)

/** Binds a [ThinClientProjectViewPane] of [project] to its backend [model] for [lifetime]. */
internal class ThinClientProjectViewPaneBinding(val project: Project, val model: ThinClientProjectViewPaneModel, val lifetime: Lifetime) {
  fun navigate(ids: List<Int>, requestFocus: Boolean, rightSplit: Boolean = false) {
    model.navigate.fire(ThinClientNavigateRequest(ids, requestFocus, rightSplit))
  }
}
