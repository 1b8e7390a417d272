/*
 * Deletes the PSI elements from the data context inside one write command.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.psi.PsiElement

/** Deletes the project-view elements a client selected. */
internal object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun deleteElement(dataContext: DataContext) {
    // Without the element array, nothing happens.
    val elements = dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY.name) as? Array<*> ?: return
    // Entries that are not PSI elements are skipped.
    val psiElements = elements.filterIsInstance<PsiElement>()
    // The command runs under the project of the first element.
    WriteCommandAction.runWriteCommandAction(psiElements.firstOrNull()?.project, Runnable {
      psiElements.forEach { it.delete() }
    })
  }
}
