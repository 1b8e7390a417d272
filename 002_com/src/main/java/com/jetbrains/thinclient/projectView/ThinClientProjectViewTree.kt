package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import javax.swing.JTree
import javax.swing.tree.TreeModel

/** The tree component of a project view pane of [project]. */
internal class ThinClientProjectViewTree(project: Project, model: TreeModel) : JTree(model)
