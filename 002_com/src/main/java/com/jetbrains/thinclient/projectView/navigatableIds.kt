/*
 * Collects the backend ids of the project view nodes among the selected items of an action event
 * or a data context.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** The ids of the selected project view nodes of the event. */
internal fun getNavigatableIDs(e: AnActionEvent): List<Int> = e.dataContext?.let { getNavigatableIDs(it) }.orEmpty()

/**
 * Items of other types are dropped, as is the root with its null id; no selection gives an empty
 * list.
 */
internal fun getNavigatableIDs(dataContext: DataContext): List<Int> =
  dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().filterIsInstance<ThinClientProjectViewNode>().mapNotNull { it.id }
