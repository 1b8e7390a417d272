/*
 * Keeps one client's file editors under the ids the client uses for them. Each editor is dropped
 * from the map when it is disposed. One host exists per project session; it is created on first
 * lookup and held in a weak map, so it does not keep the session from being collected.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.RdFileEditorId
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The file editors opened for one client, by the id the client knows them by. */
class BackendFileEditorHost private constructor() {
  private val editors = ConcurrentHashMap<RdFileEditorId, FileEditor>()

  fun getEditor(id: RdFileEditorId): FileEditor? = editors[id]

  fun editorOpened(id: RdFileEditorId, editor: FileEditor) {
    editors[id] = editor
    // Removes the entry only while it still maps to this editor, so a newer editor opened under
    // the same id survives the old one's disposal.
    Disposer.register(editor) { editors.remove(id, editor) }
  }

  companion object {
    private val instances = Collections.synchronizedMap(WeakHashMap<ClientProjectSession, BackendFileEditorHost>())

    fun getInstance(session: ClientProjectSession): BackendFileEditorHost =
      instances.computeIfAbsent(session) { BackendFileEditorHost() }
  }
}
