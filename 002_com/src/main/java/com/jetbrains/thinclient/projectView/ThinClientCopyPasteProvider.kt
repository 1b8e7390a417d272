package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext

/**
 * Copy, cut, paste and delete in the project view panes. [cutMarker] holds the ids of the nodes last cut.
 * Paste and delete are run by the backend; this side has no request for them.
 */
internal object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker = mutableSetOf<Int>()

  override fun performCopy(dataContext: DataContext) {
    cutMarker.clear()
  }

  override fun performCut(dataContext: DataContext) {
    cutMarker.clear()
    cutMarker.addAll(getNavigatableIDs(dataContext))
  }

  override fun performPaste(dataContext: DataContext) {
  }

  override fun deleteElement(dataContext: DataContext) {
  }
}
