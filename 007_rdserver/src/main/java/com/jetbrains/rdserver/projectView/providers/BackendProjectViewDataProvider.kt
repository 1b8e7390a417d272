/*
 * Publishes action data for a backend project-view selection. It reads the client session and
 * selection from the snapshot, keeps the project-view nodes, and fills the sink with view,
 * clipboard, delete, selection, file, PSI and module keys. Most keys are computed lazily from the
 * same captured node list, and many of them re-derive PSI file-system items through psiItems on
 * each evaluation. Clipboard and delete providers are published only when the session's client has
 * file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

internal class BackendProjectViewDataProvider: BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is absent, nothing at all is put into the sink.
    val session = snapshot.get(BackendDataKeys.PROJECT_SESSION) ?: return
    val selection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return
    // An empty node list becomes null, so the keys below publish null rather than empty arrays
    // when nothing usable is selected.
    val selected = selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val project = session.project
    // The delegator's getSelectedElements override returns the captured selection's file-system
    // items, or an empty array when there are none.
    val delegator = object : CopyPasteDelegator(project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
        psiItems(selected)?.toTypedArray() ?: arrayOf()
    }
    sink.set(LangDataKeys.IDE_VIEW, BackendIdeView { psiItems(selected) })
    sink.set(PlatformDataKeys.COPY_PROVIDER, withCheckingPermissions(session) { delegator.copyProvider })
    sink.set(PlatformDataKeys.CUT_PROVIDER, withCheckingPermissions(session) { delegator.cutProvider })
    sink.set(PlatformDataKeys.PASTE_PROVIDER, withCheckingPermissions(session) { delegator.pasteProvider })
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, withCheckingPermissions(session) { deleteProviderFor(session, selected)})
    // Set only when exactly one node is selected; with two selected nodes this is null.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, selected?.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, selected?.toTypedArray())
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { selected?.map { it as Navigatable }?.toTypedArray() }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { psiItems(selected)?.map { it.virtualFile }?.toTypedArray() }
    // With several items selected, only the first converted item's file is published.
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { psiItems(selected)?.firstOrNull()?.virtualFile }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { selected?.mapNotNull { it.value as? PsiElement }?.toTypedArray() }
    sink.lazy(LangDataKeys.PSI_ELEMENT) { selected?.firstNotNullOfOrNull { it.value as? PsiElement } }
    // a selected directory, else the directory containing a selected file
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // A directory wins even when it is listed after a file: for the selection [a.txt, src] the
      // target is src.
      psiItems(selected)?.filterIsInstance<com.intellij.psi.PsiDirectory>()?.firstOrNull()
        ?: psiItems(selected)?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Resolves only when every item that has a module maps to the same module; items spread over
      // two modules give null.
      psiItems(selected)?.mapNotNull { item -> ModuleUtilCore.findModuleForPsiElement(item) }?.distinct()?.singleOrNull()
    }
    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      selected?.singleOrNull()?.let { moduleContext(session.project, it.value) }
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      moduleContexts(session.project, selected?.mapNotNull { it.value }?.toTypedArray() ?: arrayOf()).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      selected?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * The getter runs only when the client has file write access; otherwise it is not invoked and
   * the key receives null.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? {
    val clientPermissionManager = ClientPermissionManager.getInstance(session)
    return if (clientPermissionManager.hasFileWriteAccess()) {
      getter()
    } else {
      null
    }
  }

  // module-level selections (loaded or unloaded) are deleted through the module delete provider
  private fun deleteProviderFor(session: ClientProjectSession, selected: List<ProjectViewNode<*>>?): DeleteProvider? {
    // A null selection is treated as empty, which leads to the backend element provider.
    val selectedItems = psiItems(selected) ?: emptyList()
    val moduleContexts = moduleContexts(session.project, selectedItems.toTypedArray())
    val unloadedModules = getUnloadedModules(session.project, selectedItems)
    return if (moduleContexts.isEmpty() && unloadedModules.isEmpty()) {
      BackendProjectViewDeleteElementProvider
    } else {
      ModuleDeleteProvider.getInstance()
    }
  }

  /**
   * Only directories are checked; a content root whose unloaded module has no description from
   * ModuleManager is left out.
   */
  private fun getUnloadedModules(project: Project, selectedElements: List<PsiFileSystemItem>): List<UnloadedModuleDescription> {
    val result = ArrayList<UnloadedModuleDescription>()
    for (element in selectedElements) {
      if (element is com.intellij.psi.PsiDirectory) {
        val virtualFile = element.virtualFile
        val unloaded = ProjectRootsUtil.findUnloadedModuleByContentRoot(virtualFile, project)
        if (unloaded != null) {
          ModuleManager.getInstance(project).getUnloadedModuleDescription(unloaded)?.let{
            result.add(it)
          }
        }
      }
    }
    return result
  }

  /**
   * Tries the node value as a file-system item, then a PSI value's containing file, then the
   * node's virtual file. A PSI value without a containing file returns null at once, without
   * reaching the virtual-file lookup.
   */
  private fun findPsiFileSystemItem(node: com.intellij.ide.util.treeView.AbstractTreeNode<*>): PsiFileSystemItem? {
    when (val value = node.value) {
      is PsiFileSystemItem -> {
        return value
      }
      is PsiElement -> {
        return value.containingFile as? PsiFileSystemItem
      }
    }

    // Only project-view nodes expose a virtual file and project for the final lookup.
    val projectViewNode = node as? ProjectViewNode<*> ?: return null
    val file = projectViewNode.virtualFile ?: return null
    return PsiUtilCore.findFileSystemItem(projectViewNode.project, file)
  }

  /**
   * Nodes that resolve to no item are dropped; a null list, or one where no node resolves, gives
   * null, never an empty list.
   */
  private fun psiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? =
    nodes?.mapNotNull(::findPsiFileSystemItem)?.takeIf { it.isNotEmpty() }
}
