package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

/** The project's undo manager on the backend; tells whether an undo or a client's undo request is under way. */
class BackendUndoManager(private val project: Project) : UndoManager() {
  @Volatile
  var isFrontendRequestProcessing: Boolean = false

  @Volatile
  private var undoInProgress = false

  @Volatile
  private var redoInProgress = false

  override fun isUndoInProgress(): Boolean = undoInProgress

  override fun isRedoInProgress(): Boolean = redoInProgress

  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = docRef.file?.bind(session)
}
