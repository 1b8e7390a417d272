package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The markup that a client's documents and editors show, by their contributors. */
class BackendMarkupHost private constructor() {
  /** Sends one document's or editor's markup to the client. */
  fun interface MarkupContributor {
    /** Sends the whole markup again. */
    fun recoverMarkupState()
  }

  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, MarkupContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, MarkupContributor>()

  fun getContributor(document: Document, project: Project): MarkupContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): MarkupContributor? = editorContributors[editor]

  companion object {
    private val instances = Collections.synchronizedMap(WeakHashMap<ClientAppSession, BackendMarkupHost>())

    fun getInstance(session: ClientAppSession): BackendMarkupHost = instances.computeIfAbsent(session) { BackendMarkupHost() }
  }
}
