/*
 * Walks a window's component tree depth first. Each component a binder accepts is replaced on the
 * client by a local control, and its subtree is not visited further. With no binders registered,
 * nothing is walked.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent
import javax.swing.SwingUtilities

/** Walks a bound window and hands each component that a [LuxBackendLocalBinder] accepts to the client as a local component. */
object LuxBackendLocalBindingManager {
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isNotEmpty()) bindTree(lifetime, adapter.window, adapter, binders)
  }

  private fun bindTree(lifetime: Lifetime, component: Component, adapter: LuxComponentAdapter, binders: List<LuxBackendLocalBinder>) {
    if (component is JComponent) {
      // The first binder in extension order that accepts wins, and later ones are not asked.
      val binder = binders.firstOrNull { it.accept(component, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE }
      if (binder != null) {
        // A null binding still ends the walk of this subtree.
        val info = binder.bind(lifetime, component, adapter) ?: return
        val host = info.hostComponent
        // Converts from the parent's coordinates into the window's: a host at (10,5) in a parent
        // placed at (100,50) in the window ends up at (110,55).
        val bounds = SwingUtilities.convertRectangle(host.parent, host.bounds, adapter.window)
        info.localComponent.bounds.set(LxRectangle(bounds.x, bounds.y, bounds.width, bounds.height))
        // Visibility is read once, at bind time.
        info.localComponent.visible.set(host.isVisible)
        adapter.addLocalComponent(lifetime, info.localComponent)
        return
      }
    }
    if (component is Container) component.components.forEach { bindTree(lifetime, it, adapter, binders) }
  }
}
