/*
 * Turns Swing drag-and-drop events over a project view tree into typed source and target values,
 * and lets a subclass decide on and perform the drop. Both update and drop go through resolve,
 * which gives up when the dragged object, the drop point, the tree or the node cannot be mapped.
 * update only marks whether a drop is possible. drop checks isApplicableFor again before execute,
 * and both use order type None.
 */
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/** Drop target of a client project view pane: resolves the dragged source [S] and the tree node [T] under the drop point. */
abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  override fun update(event: DnDEvent): Boolean {
    val drop = resolve(event)
    event.setDropPossible(drop != null && isApplicableFor(drop.source, drop.target, RdDndOrderType.None, drop.action))
    return true
  }

  override fun drop(event: DnDEvent) {
    val drop = resolve(event) ?: return
    if (isApplicableFor(drop.source, drop.target, RdDndOrderType.None, drop.action)) {
      execute(drop.source, drop.target, RdDndOrderType.None, drop.action)
    }
  }

  private class Drop<S, T>(val source: S, val target: T, val action: RdDndActionType)

  private fun resolve(event: DnDEvent): Drop<S, T>? {
    val source = event.attachedObject?.let { getSource(it) } ?: return null
    val point = event.point ?: return null
    /**
     * getClosestPathForLocation picks the nearest row, so a point below the last row still
     * resolves to that row.
     */
    val path = pane.tree?.getClosestPathForLocation(point.x, point.y) ?: return null
    val target = getTarget(path) ?: return null
    /**
     * A COPY drag maps to Copy, and any other action is treated as Move.
     */
    return Drop(source, target, if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move)
  }
}
