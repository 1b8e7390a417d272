// Stand-in for the RPC framework's document synchronizer: sends a document's text to a client through its patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentTextItem
import com.jetbrains.rd.ide.requests.RdPatchEngine

class PatchEngineDocumentSynchronizer(private val documentId: RdDocumentId, val document: Document, private val engine: RdPatchEngine) {
  fun sendInitialTextChange() = engine.currentChangeScope.pushChange(RdDocumentTextItem(documentId, document.charsSequence.toString()))
}
