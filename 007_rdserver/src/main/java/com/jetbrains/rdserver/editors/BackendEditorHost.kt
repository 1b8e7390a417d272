package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.RdCaretStateItem
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/** The editors each client shows, by their text-control ids. */
class BackendEditorHost private constructor(private val session: ClientAppSession) {
  /** The editor that this client shows under [id]; null if it shows none. */
  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = textControls[session.clientId]?.entries?.firstOrNull { it.value == id }?.key

  /** The synchronizer of the editor that this client shows under [id]; null if it shows none. */
  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = tryGetOwnRemoteEditor(id)?.let { EditorSynchronizer(id, it, session) }

  /** The document of an editor that this client shows; null if it shows none of [id]. */
  internal fun tryGetDocument(id: RdDocumentId): Document? =
    textControls[session.clientId]?.entries?.firstOrNull { it.value.documentId == id }?.key?.document

  /** Sends the state of [editor], shown under [id], through the client's patch engine. */
  class EditorSynchronizer(private val id: TextControlId, val editor: Editor, private val session: ClientAppSession) {
    fun sendInitialCaretState() = session.getEngine().currentChangeScope.pushChange(RdCaretStateItem(id, editor.caretModel.offset))
  }

  companion object {
    private val textControls = ConcurrentHashMap<ClientId, MutableMap<Editor, TextControlId>>()

    /** The editor host of [session]'s client. */
    fun getInstance(session: ClientAppSession): BackendEditorHost = BackendEditorHost(session)

    /** The id under which [session]'s client shows [editor]; null if it shows it not. */
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? = textControls[session.clientId]?.get(editor)
  }
}
