package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndTargetType

/** How a node takes drops. */
internal class ThinClientProjectViewNodeDescriptor(val dndTargetType: RdDndTargetType)

/** A node of a project view pane: the backend's node [id] (null for the hidden root), its [name] and local [virtualFile], if any. */
internal class ThinClientProjectViewNode(
  project: Project,
  val id: Int?,
  val name: String,
  val descriptor: ThinClientProjectViewNodeDescriptor?,
  val virtualFile: VirtualFile?,
) : AbstractTreeNode<Int?>(project, id) {
  val children = mutableListOf<ThinClientProjectViewNode>()

  override fun toString() = name
}
