/*
 * Forwards this project's command and undo lifecycle to every remote client session as patch
 * items. A command start opens an accumulating patch session per client and pushes a start
 * descriptor. Added undoable actions are pushed as updates into clients that already have an open
 * session. A command finish pushes an update and a finish descriptor and then closes the session.
 * withSession only reaches clients whose engine has a current session unless it is asked to start
 * one, so start must come before actions and finish.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Each hook first returns when the event belongs to a different project, because an instance
 * serves only the project passed to its constructor.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {
  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (this.project != project) return
    if (isUndoRedoBackendFirstInProgress) return

    // A null current command name becomes empty, so the session name and descriptor name still
    // concatenate to plain text.
    val commandName = CommandProcessor.getInstance().currentCommandName ?: ""
    withStartSession(decodeString(690768518, 690766178, 115359217354375L.toInt()) + commandName) { session ->
      val id = getOrCreateRdProjectId(project)
      // A start descriptor gets only a transparent group or none. The real group id is sent later
      // by commandFinished, once it is known.
      val group = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null
      val command = RdPatchCmdDescriptorStart(decodeString(765449688, -765458013, 139054626609617L.toInt()) + commandName, group, id)
      pushChange(session, RdCmdItem(command))
    }
  }

  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if (this.project != project) return
    if (isUndoRedoBackendFirstInProgress) return

    // Without isStart, this reaches only clients whose patch engine already has a current session,
    // which is normally one opened by commandStarted.
    withSession { session ->
      val affectedFiles = action.affectedDocuments?.mapNotNull { getFileId(session, it) }
      // Skips the update for a client only when every listed document failed to map. For example,
      // an action on two documents that are both unbound for that client becomes an empty list and
      // is not pushed, while null is still sent.
      if (affectedFiles != null && affectedFiles.isEmpty()) return@withSession

      val command = RdPatchUndoableActionUpdate(type.toString(), affectedFiles, action.isGlobal, getOrCreateRdProjectId(project))
      pushChange(session, RdCmdItem(command))
    }
  }

  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (this.project != project) return
    if (isUndoRedoBackendFirstInProgress) return

    // The session is closed under the processor's current name, while the update descriptor uses
    // the commandName argument.
    val currentCommandName = CommandProcessor.getInstance().currentCommandName

    withCloseSession(decodeString(-1836242256, 1836248006, 50498389239478L.toInt()) + currentCommandName) { session ->
      val cmd = RdPatchCmdDescriptorUpdate(decodeString(923460432, -923452380, 103350721490783L.toInt()) + commandName,
                                           getGroupId(session, commandGroupId, isTransparent),
                                           getOrCreateRdProjectId(project))
      // The update carries the final group id and must precede the finish descriptor in the same
      // change scope.
      pushChange(session, RdCmdItem(cmd))

      val cmdFinish = RdPatchCmdDescriptorFinish(getOrCreateRdProjectId(project))
      pushChange(session, RdCmdItem(cmdFinish))
    }
  }

  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    if (this.project != project) return
    // While isBackendFirstUndoSupported yields false, the method stops here.
    if (!isBackendFirstUndoSupported) return
    // Returns when the undo manager reports that a frontend request is being processed.
    if (undoManager().isFrontendRequestProcessing) return

    val textEditor = editor as? TextEditor
    val textEditorId = textEditor?.editor?.textControlId
    // A given editor must be a text editor with a control id. A null editor goes on with a null id
    // in the undo group.
    if (editor != null && textEditorId == null) return

    val id = getOrCreateRdProjectId(project)
    // Opens a session for every remote client, pushes an empty-named start plus finish pair, and
    // then closes the session with an empty block.
    withStartSession(decodeString(1429568031, -1429564331, 1517553006106L.toInt())) { session ->
      val cmd = RdPatchCmdDescriptorStart("", RdUndoGroupId(textEditorId, isUndo), id)
      pushChange(session, RdCmdItem(cmd))

      val cmdFinish = RdPatchCmdDescriptorFinish(id)
      pushChange(session, RdCmdItem(cmdFinish))
    }
    withCloseSession(decodeString(1429568030, -1429544594, 1517553006106L.toInt())) {}
  }

  override fun commandMergerFlushed(project: Project?) = Unit

  private fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? =
    undoManager().getFileId(session, docRef)

  /**
   * Checks are ordered. Transparency wins over any group object. Edit and delete groups are
   * matched by identity. DocCommandGroupId yields null before the Document check. For example, a
   * non-transparent "x" gives RdStringGroupId("x"), 5 gives RdIntGroupId(5), and any other type
   * gives null.
   */
  private fun getGroupId(session: ClientAppSession, commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
    if (isTransparent) return RdTrnspGroupId()
    if (commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP) return RdEdtGroupId()
    if (commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP) return RdDelGroupId()
    if (commandGroupId is DocCommandGroupId) return null
    if (commandGroupId is String) return RdStringGroupId(commandGroupId)
    if (commandGroupId is Int) return RdIntGroupId(commandGroupId)
    if (commandGroupId is Document) return getDocumentGroupId(session, commandGroupId)
    return null
  }

  /**
   * Gives null when the document has no backing file or the file is not bound for this client
   * session.
   */
  private fun getDocumentGroupId(session: ClientAppSession, document: Document): RdDocGroupId? {
    val file = FileDocumentManager.getInstance().getFile(document) ?: return null
    val id = file.bind(session) ?: return null
    return RdDocGroupId(id)
  }


  /**
   * Runs for every remote session whether or not a session is open. UNDISPATCHED makes the
   * coroutine begin in the caller's frame before it reaches its first suspension point. The EDT
   * dispatcher and the client id context apply after it resumes.
   */
  private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession(true) { session ->
      val operationDetails = decodeString(-139384706, 139376412, 15783865443443L.toInt()) + name +
                             decodeString(-139384705, 139365898, 15783865443443L.toInt()) + session.clientId
      BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), CoroutineStart.UNDISPATCHED) {
        // Opens the accumulating patch session that pushChange later writes into through the
        // engine's current change scope.
        val token = session.getEngine().openAccumulatingSession(true, operationDetails, ChangeReason.UNDO_SPY_COMMAND,
                                                                CommandProcessor.getInstance().currentCommand?.javaClass, session)
        block(session)
        // Global markup suppression is tied to this lifetime, so it lasts until the patch session
        // completes and ends when using returns.
        Lifetime.using { lifetime ->
          BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lifetime, operationDetails)
          token.session.awaitCompleted()
        }
      }
    }
  }

  /**
   * Only clients with a current session run the block and are closed. The block's pushes therefore
   * land before the close.
   */
  private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession { session ->
      block(session)
      session.getEngine().closeCurrentSession(decodeString(1002875858, 1002889902, 132917355800513L.toInt()) + name +
                                              decodeString(1002875859, -1002887205, 132917355800513L.toInt()) + session.clientId)
    }
  }

  private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
    // Iterates only REMOTE client sessions. The cast assumes each remote engine is an
    // RdPatchEngine.
    ClientSessionsUtil.forEachSession(getApplication(), ClientKind.REMOTE) { session ->
      if (isStart) block(session)
      else if ((session.getEngine() as RdPatchEngine).currentSession != null) block(session)
    }
  }

  /**
   * Requires an open session on the client's engine, since the item goes into its current change
   * scope.
   */
  private fun pushChange(session: ClientAppSession, step: RdPatchItem) {
    session.getEngine().currentChangeScope.pushChange(step)
  }

  private val isBackendFirstUndoSupported: Boolean
    get() = false

  private fun undoManager(): BackendUndoManager =
    UndoManager.getInstance(project) as BackendUndoManager

  /**
   * Undo or redo in progress counts only when backend-first undo is supported. Otherwise it is
   * always false.
   */
  private val isUndoRedoBackendFirstInProgress: Boolean
    get() {
      if (!isBackendFirstUndoSupported) return false
      if (undoManager().isUndoInProgress) return true
      if (undoManager().isRedoInProgress) return true
      return false
    }

  companion object {
    /**
     * Seven entries, cycled by chunk position j % 7 in unpackStrings.
     */
    private val UNPACK_KEY = intArrayOf(46, 123, 25, 49, 64, 113, 98)

    /**
     * 256 entries, indexed by the low byte of an encoded string's first character, so any index
     * from 0 to 255 is in range.
     */
    private val KEY_TABLE = intArrayOf(
      147, 194, 203, 19, 25, 100, 5, 95, 20, 54, 26, 87, 122, 96, 209, 176,
      155, 62, 127, 195, 69, 37, 56, 226, 252, 88, 205, 97, 238, 32, 42, 186,
      153, 48, 84, 10, 221, 99, 163, 249, 156, 124, 217, 23, 143, 52, 126, 43,
      114, 134, 28, 31, 47, 144, 109, 136, 79, 141, 161, 45, 72, 110, 178, 59,
      135, 22, 76, 165, 11, 201, 233, 151, 106, 116, 169, 162, 98, 92, 242, 63,
      58, 183, 166, 181, 83, 179, 223, 118, 191, 224, 254, 204, 146, 125, 12, 211,
      120, 219, 129, 227, 1, 157, 246, 36, 207, 218, 174, 2, 253, 220, 30, 3,
      50, 185, 73, 8, 184, 222, 111, 189, 240, 82, 164, 85, 0, 197, 15, 71,
      250, 14, 229, 133, 27, 41, 244, 251, 33, 152, 202, 212, 193, 24, 180, 18,
      199, 93, 75, 39, 167, 198, 255, 130, 64, 90, 77, 6, 150, 94, 104, 137,
      61, 103, 44, 248, 117, 190, 46, 237, 225, 13, 81, 208, 121, 200, 247, 236,
      115, 60, 105, 123, 29, 49, 160, 70, 241, 210, 177, 175, 245, 112, 89, 138,
      187, 132, 232, 239, 35, 230, 57, 17, 55, 139, 145, 78, 158, 159, 196, 128,
      131, 91, 149, 170, 86, 16, 235, 40, 38, 66, 9, 154, 216, 80, 234, 213,
      53, 113, 243, 228, 74, 107, 168, 34, 108, 102, 192, 214, 7, 171, 67, 119,
      65, 101, 51, 215, 21, 140, 173, 148, 206, 4, 188, 142, 182, 172, 68, 231
    )

    /**
     * Twenty slots. The second unpack call starts at the index returned by the first, so the two
     * batches fill consecutive slots.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(20).also { table ->
      val next = unpackStrings("", 7, 78, table, 0)
      unpackStrings("", 80, 53, table, next)
    }

    /**
     * Cache parallel to encodedStrings, so each slot is decoded at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(20)

    private val BACKEND_COMMAND_PREFIX = decodeString(-1901648655, 1901626472, 99259087546593L.toInt())

    // Splits a blob of length-prefixed chunks into the table, unmasking each chunk with the given key.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var position = 0
      var chunkLength = firstLength
      // After each chunk, the character at the new position holds the next chunk's length. The
      // loop ends once the position reaches the blob's end and returns the next free slot.
      while (true) {
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the call key combined with the cycling UNPACK_KEY entry.
          chars[j] = (chars[j].code xor (key xor UNPACK_KEY[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += chunkLength
        if (position >= blob.length) return index
        chunkLength = blob[position].code
        position++
      }
    }

    // Decodes a table entry once and caches the result.
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are used, and the result must fall within the 20 table slots.
      val index = (selector xor key xor 0x4c03) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Two 8-bit keys come from the low and second bytes of seed xor key, each reduced by the
      // table offset and wrapped into 0 to 255. For example, seed xor key = 0x1234 with offset
      // 0x40 gives an even key of 0x34 - 0x40 = -12, then 244, and an odd key of 0x12 - 0x40 =
      // -46, then 210.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 bits within one byte, then mixes in the just-decoded
          // character. Each output therefore changes the key for the next character of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The interned result is cached, so later calls with the same index return it without
      // decoding.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
