package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** The editors each client shows, by their text-control ids. */
class BackendEditorHost private constructor(private val session: ClientAppSession) {
  /** The editor that this client shows under [id]; null if it shows none. */
  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = textControls[session.clientId]?.entries?.firstOrNull { it.value == id }?.key

  companion object {
    private val textControls = ConcurrentHashMap<ClientId, MutableMap<Editor, TextControlId>>()

    /** The editor host of [session]'s client. */
    fun getInstance(session: ClientAppSession): BackendEditorHost = BackendEditorHost(session)

    /** The id under which [session]'s client shows [editor]; null if it shows it not. */
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? = textControls[session.clientId]?.get(editor)
  }
}
