/*
 * Serves a project view pane's tree to Swing straight from the children lists of
 * ThinClientProjectViewNode objects, starting at a root named after the pane. It keeps no copy of
 * the tree, so a change to those lists is seen by listening trees only after refresh or invalidate
 * sends them events.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a project view pane: a hidden root node and the nodes below it. */
internal class ThinClientTreeModel(binding: ThinClientProjectViewPaneBinding) : TreeModel {
  /**
   * The root has no backend id, descriptor or file.
   */
  private val root = ThinClientProjectViewNode(binding.project, null, binding.model.name, null, null)
  /**
   * Copy-on-write lets a listener be added or removed while refresh is iterating, without a
   * ConcurrentModificationException.
   */
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  override fun getRoot(): Any = root

  /**
   * Casts without checks: every node passed in must be a ThinClientProjectViewNode, and index must
   * be within its children, else the list throws.
   */
  override fun getChild(parent: Any, index: Int): Any = (parent as ThinClientProjectViewNode).children[index]

  override fun getChildCount(parent: Any): Int = (parent as ThinClientProjectViewNode).children.size

  /**
   * Any node with an empty children list counts as a leaf.
   */
  override fun isLeaf(node: Any): Boolean = (node as ThinClientProjectViewNode).children.isEmpty()

  override fun valueForPathChanged(path: TreePath, newValue: Any?) {
  }

  /**
   * Unlike the other lookups, this one tolerates nulls: a null or foreign parent, or a child not
   * among its children, gives -1.
   */
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = (parent as? ThinClientProjectViewNode)?.children?.indexOf(child) ?: -1

  override fun addTreeModelListener(listener: TreeModelListener) {
    listeners.add(listener)
  }

  override fun removeTreeModelListener(listener: TreeModelListener) {
    listeners.remove(listener)
  }

  /** The whole tree changed. */
  fun invalidate() = refresh(listOf(TreePath(root)), true)

  /**
   * Runs action at once on the event dispatch thread, else queues it there; refresh does no such
   * switch itself.
   */
  fun runOrInvokeLater(action: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)
  }

  /** The nodes at [paths] changed: their subtrees if [structure], else just their presentation. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    // Sends one event per path to every listener; with structure true, listeners reload the
    // subtree under that path, else they only update the node, e.g. invalidate reloads from the
    // root.
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      for (listener in listeners) {
        if (structure) listener.treeStructureChanged(event) else listener.treeNodesChanged(event)
      }
    }
  }
}
