package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

/**
 * Drag-and-drop (DnD) source of a [com.jetbrains.thinclient.projectView.ThinClientProjectViewPane].
 * When project view nodes are dropped outside the project view, the backend is asked
 * to copy the corresponding files to the client file system.
 */
internal class ThinClientDnDSource(
  val pane: ThinClientProjectViewPane,
) : DnDClientSource(pane) {
  /**
   * Dragging can start when the pane has at least one selected user object.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    val selectedUserObjects = pane.selectedUserObjects
    return selectedUserObjects.isNotEmpty()
  }

  /**
   * Attaches the selected project view nodes (the first node's name and the ids of all nodes) to the drag operation.
   * Returns null when no node with an id is selected.
   */
  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val selectedUserObjects = pane.selectedUserObjects
    val nodes = selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()

    if (nodes.isEmpty()) {
      return null
    }
    val name = nodes.first().name
    val ids = nodes.mapNotNull { it.id }
    if (ids.isNotEmpty()) {
      return DnDDragStartBean(
        ThinClientDndAttachedObject.ProjectViewItems(name, ids)
      )
    }
    else return null
  }

  /**
   * Should return the name of the dragged entity.
   * For project view items this is the name of the first node, for local files a description of the copied files.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.attachedObject
    return if (attachedObject is ThinClientDndAttachedObject.ProjectViewItems) attachedObject.name
    else if (attachedObject is ThinClientDndAttachedObject.LocalFiles) getCopiedFileName(attachedObject)
    else null
  }

  /**
   * Called at the end of the drag and drop operation.
   * If project view items were dropped outside the project view's root pane, a copy request is sent to the backend.
   */
  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null) return
    if (dropEvent == null) return
    if (dropEvent.dropSuccess) return
    val attachedObject = dragEvent.attachedObject
    if (attachedObject !is ThinClientDndAttachedObject.ProjectViewItems) return

    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val targetFrontendPoint = dropEvent.location ?: return@launch
      // dropEvent coordinates are in screen space and are not the same as component coordinates
      val projectViewTreeRootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      SwingUtilities.convertPointFromScreen(targetFrontendPoint, projectViewTreeRootPane)
      if (projectViewTreeRootPane.contains(targetFrontendPoint)) return@launch

      val extractedDndSource = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(extractedDndSource, pane)
      }
    }
  }

  /**
   * Builds the request that copies the dragged backend files to the client file system.
   */
  fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
    val transferable = data.filesTransferable
    var list: List<*>? = null
    if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
      try {
        list = transferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
      }
      catch (e: UnsupportedFlavorException) {
        // the list stays null and the default text is used
      }
      catch (e: IOException) {
        // the list stays null and the default text is used
      }
    }

    if (list == null) return PlatformFrontendSplitBundle.message("file.drop.default.copy.content")
    if (list.isNotEmpty()) {
      return PlatformFrontendSplitBundle.message("file.drop.selected.copy.content",
                                                 (list.first() as File).name, list.size - 1)
    }
    else return PlatformFrontendSplitBundle.message("file.drop.default.copy.content")
  }

}
