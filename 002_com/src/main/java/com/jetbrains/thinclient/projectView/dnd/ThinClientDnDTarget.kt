/*
 * Handles drops onto the thin-client project view tree and forwards each accepted drop to the
 * backend as an action scheduled through the pane. getSource accepts either project-view items
 * already wrapped as ThinClientDndAttachedObject or a native drag carrying a Java file list, which
 * it wraps as LocalFiles. getTarget takes the last node of the tree path, and isApplicableFor
 * filters the pair before execute builds DndItemsInsideSelf or DndFileFromClientFsToBackend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun isApplicableFor(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean {
    // Only a selection of exactly one id equal to the target is refused; dragging ids [a, b] onto
    // a still passes.
    if ((source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull() == target.id) {
      return false // don't allow only drop single node to itself
    }
    return true
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    // A target node without an id makes the whole drop a no-op for both source kinds.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val backendAction = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(backendAction, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val filesTransferable: Transferable? = source.filesTransferable
        // The transferable is checked again here, so a null or changed transferable ends the drop
        // quietly.
        if (filesTransferable == null || !filesTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          return
        }

        // a transfer that fails while reading the file list is ignored
        val fileList = try {
          // The safe cast also turns non-list data into null, which reaches the same return as the
          // caught exceptions.
          filesTransferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
        }
        catch (e: UnsupportedFlavorException) {
          null
        }
        catch (e: IOException) {
          null
        } ?: return
        // Each absolute local path becomes a remote file address, and an empty file list sends
        // nothing.
        val remoteFileNames = fileList.map { it.absolutePath.toRemoteFileAddress() }
        if (remoteFileNames.isEmpty()) {
          return
        }

        val backendAction = DndFileFromClientFsToBackend(remoteFileNames, targetId, actionType, orderType)

        scheduleRunDndActionOnBackend(backendAction, pane)
      }
    }
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor falls back to RdDndTargetType.Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) {
      return obj
    } else if (obj is DnDNativeTarget.EventInfo) {
      // Native drags without a file list return null, so getSource rejects them.
      if (obj.isFileFromLocalFileSystem()) {
        return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
      }
    }

    return null
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean {
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
