package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** The editors each client shows, by their text-control ids. */
class BackendEditorHost {
  companion object {
    private val textControls = ConcurrentHashMap<ClientId, MutableMap<Editor, TextControlId>>()

    /** The id under which [session]'s client shows [editor]; null if it shows it not. */
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? = textControls[session.clientId]?.get(editor)
  }
}
