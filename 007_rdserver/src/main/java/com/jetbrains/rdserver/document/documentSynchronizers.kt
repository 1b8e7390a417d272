package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.getEngine

/** The synchronizer that sends this document to [session]'s client; null if the client shows it in no editor. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): PatchEngineDocumentSynchronizer? =
  BackendEditorHost.getInstance(session).tryGetDocument(this)?.let { PatchEngineDocumentSynchronizer(this, it, session.getEngine()) }
