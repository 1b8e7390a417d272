/*
 * Builds an RdPatch holding the initial document text and caret state of the given text controls,
 * then schedules recovery of their markup state on the application thread. `getEditorStates` opens
 * an accumulating session on the patch engine, sends the states into it and turns what it gathered
 * into the returned patch. If the call leaves a patch open, it closes it. Its log and assertion
 * messages come from `decryptString`, which decodes entries of the table built by
 * `loadEncryptedStrings` and caches each decoded entry by slot.
 */
@file:JvmName("BackendEditorHostKt")

package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.lang.reflect.InvocationTargetException

// XOR masks applied per character position while unpacking the string table
private val CHUNK_MASKS = intArrayOf(2, 52, 18, 124, 110, 42, 35)

// Key offsets selected by the first character of an encrypted string
private val KEY_TABLE = intArrayOf(
  90, 184, 94, 45, 51, 92, 181, 34, 8, 39,
  227, 161, 72, 167, 226, 18, 10, 78, 240, 58,
  2, 186, 194, 40, 195, 73, 149, 120, 233, 254,
  170, 221, 107, 139, 190, 223, 134, 74, 60, 27,
  209, 137, 118, 239, 86, 71, 23, 154, 0, 75,
  36, 105, 182, 237, 69, 187, 229, 25, 189, 212,
  31, 177, 81, 5, 230, 33, 12, 144, 123, 153,
  119, 252, 171, 1, 22, 124, 163, 110, 125, 21,
  126, 253, 217, 192, 211, 70, 44, 244, 157, 17,
  127, 88, 84, 162, 141, 83, 232, 218, 174, 91,
  245, 238, 54, 26, 198, 59, 166, 216, 142, 152,
  64, 151, 3, 104, 14, 219, 13, 133, 165, 147,
  109, 248, 159, 222, 164, 250, 50, 113, 102, 242,
  172, 65, 101, 214, 6, 95, 235, 193, 80, 48,
  56, 38, 112, 29, 224, 116, 155, 7, 20, 255,
  178, 220, 30, 196, 236, 197, 93, 79, 173, 37,
  204, 114, 200, 191, 100, 11, 246, 140, 42, 96,
  176, 82, 202, 156, 143, 168, 53, 146, 203, 19,
  138, 111, 49, 76, 205, 57, 103, 206, 32, 85,
  136, 55, 150, 169, 231, 249, 179, 188, 228, 62,
  97, 117, 4, 15, 132, 47, 130, 99, 41, 213,
  148, 180, 46, 145, 131, 9, 247, 66, 128, 28,
  122, 115, 98, 234, 35, 241, 68, 129, 67, 43,
  225, 16, 243, 160, 158, 251, 89, 77, 185, 121,
  61, 52, 183, 215, 199, 207, 106, 108, 87, 24,
  208, 210, 175, 201, 135, 63
)

/**
 * Filled once at file initialization; `decryptString` indexes this table by the same slot as
 * `decryptedStrings`.
 */
private val encryptedStrings: Array<String?> = loadEncryptedStrings()
/**
 * Cache of decoded entries, one per slot; null means that slot has not been decoded yet.
 */
private val decryptedStrings = arrayOfNulls<String>(17)

/**
 * Logger keyed on the `BackendEditorHost` class, used for the start, end and failure messages of
 * `getEditorStates`.
 */
private val LOG = Logger.getInstance(BackendEditorHost::class.java)

// Unpacks two segments of length-prefixed chunks into the encrypted string table
private fun loadEncryptedStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  var count = 0
  var data = ""
  var key = 55
  var chunkLength = 27
  // Starts at -1 because each pass increments first, which also skips the length character that
  // follows every chunk.
  var position = -1
  var firstSegment = true
  while (true) {
    position++
    val chars = data.substring(position, position + chunkLength).toCharArray()
    for (j in chars.indices) {
      // Each character is XORed with the segment key combined with a mask that repeats every seven
      // positions.
      chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
    }
    // The two segments together must yield at most 17 chunks, or this store goes past the table's
    // end.
    strings[count++] = String(chars).intern()
    position += chunkLength
    if (position < data.length) {
      // The character right after a chunk gives the next chunk's length; the next pass steps over
      // it.
      chunkLength = data[position].code
      continue
    }
    if (!firstSegment) {
      return strings
    }
    // The second segment uses key 22 and a first chunk of length 13; the method returns once that
    // segment is used up.
    firstSegment = false
    data = ""
    key = 22
    chunkLength = 13
    position = -1
  }
}

private fun decryptString(indexCode: Int, seedCode: Int, key: Int): String {
  // The slot is kept to 16 bits and must fall within the 17-entry table.
  val slot = (indexCode xor key xor 0x2f78) and 0xffff
  // Once a slot is decoded, later calls return the cached text and ignore `seedCode`.
  decryptedStrings[slot]?.let { return it }
  val chars = encryptedStrings[slot]!!.toCharArray()
  // The low byte of the first encoded character picks an offset from the 256-entry table.
  val offset = KEY_TABLE[chars[0].code and 0xff]
  val mixed = seedCode xor key
  // Subtraction wraps into 0..255; for example, a low byte of 10 with an offset of 30 gives -20,
  // then 236.
  var evenKey = (mixed and 0xff) - offset
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - offset
  if (oddKey < 0) {
    oddKey += 256
  }
  // Even and odd positions use separate keys. After each character, its key is rotated right by 3
  // bits within a byte and XORed with the decoded character, so later characters depend on earlier
  // ones of the same parity.
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  val result = String(chars).intern()
  decryptedStrings[slot] = result
  return result
}

/**
 * Precondition: the list is not empty. This is checked only when JVM assertions are enabled.
 */
internal suspend fun ClientAppSession.getEditorStates(textControlIds: List<TextControlId>): RdPatch {
  val seed = 20666905139531L
  // The key is the low 32 bits of the seed and goes into every message lookup below.
  val key = seed.toInt()
  assert(textControlIds.isNotEmpty()) { decryptString(-477488010 - -6589, 477488010 - 25066, key) }
  LOG.warn(decryptString(-477488010 - -6588, 477488010 + 4395, key) + clientId +
           decryptString(-477488010 - -6587, -477488010 - -647, key) + textControlIds)

  val patch = try {
    val backendEditorHost = BackendEditorHost.getInstance(this)

    val engine = getEngine()
    val sessionName = decryptString(-477488010 - -6586, -477488010 - -3001, key)
    engine.softAssertThereIsNoActivePatch(decryptString(-477488010 - -6593, 477488010 - 23221, key))
    // Records whether a patch was already active, so the cleanup closes only what this call left
    // open.
    val hasEngineActivePatch = engine.hasActivePatch

    val result = try {
      engine.openAccumulatingSession(false, sessionName).use { changeScope ->
        val ownerArguments = ReflectionHelper.invocationArguments()
        // Two reflective steps: a static method returns an owner, and a method on that owner
        // returns the class used to obtain a logger. Unwrapping `InvocationTargetException`
        // rethrows the invoked method's own exception.
        val ownerMethod = ReflectionHelper.resolveMethod(1941716983371154015L, seed)
        val owner = try {
          ownerMethod.invoke(null, *ownerArguments)
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
        val classArguments = ReflectionHelper.invocationArguments()
        val classMethod = ReflectionHelper.resolveMethod(1913676426172509305L, seed)
        val loggerClass = try {
          classMethod.invoke(owner, *classArguments) as Class<*>
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
        val logger = Logger.getInstance(loggerClass)
        // A failure while sending states is logged with that logger and not rethrown, so the patch
        // is still built from whatever was gathered.
        logger.runCatching {
          // Touch the change scope before sending the states
          changeScope.session.changeScope

          for (textControlId in textControlIds) {
            // Ids whose document has no synchronizer are skipped.
            val synchronizer = textControlId.documentId.toSynchronizerOrNull(this@getEditorStates) ?: continue

            // Force document and caret states
            if (synchronizer is PatchEngineDocumentSynchronizer)
              synchronizer.sendInitialTextChange()
            backendEditorHost.tryGetSynchronizer(textControlId)?.sendInitialCaretState()
          }
        }.getOrLogException(logger)
        changeScope.session.buildPatchAndClear()
      }
    }
    catch (e: Throwable) {
      // On failure, any patch this call left active is logged as an error. Sessions are then
      // closed until none remain, and the exception is rethrown.
      if (!hasEngineActivePatch && engine.hasActivePatch) {
        Logger.getInstance(PatchEngine::class.java).error(decryptString(-477488010 - -6596, -477488010 - -804, key))
        while (engine.hasActivePatch) {
          engine.closeCurrentSession(decryptString(-477488010 - -6595, -477488010 - -22011, key) + sessionName)
        }
      }
      throw e
    }
    // The same cleanup on the success path, after the session scope has closed.
    if (!hasEngineActivePatch && engine.hasActivePatch) {
      Logger.getInstance(PatchEngine::class.java).error(decryptString(-477488010 - -6590, 477488010 - 21520, key))
      while (engine.hasActivePatch) {
        engine.closeCurrentSession(decryptString(-477488010 - -6597, 477488010 + 2240, key) + sessionName)
      }
    }

    // Runs later on the application thread, possibly after this function has returned, and does
    // nothing if the session has been disposed by then.
    application.invokeLater {
      if (isDisposed) {
        return@invokeLater
      }

      val documentsToRecoverMarkup = HashSet<Document>()
      val editorsToRecoverMarkup = HashSet<Editor>()
      for (textControlId in textControlIds) {
        val synchronizer = textControlId.documentId.toSynchronizerOrNull(this)
        // With no document synchronizer, the id adds nothing. With a document but no editor
        // synchronizer, only the document is added. The sets remove duplicates.
        documentsToRecoverMarkup.add(synchronizer?.document ?: continue)
        editorsToRecoverMarkup.add(backendEditorHost.tryGetSynchronizer(textControlId)?.editor ?: continue)
      }

      val markupHost = BackendMarkupHost.getInstance(this)
      for (document in documentsToRecoverMarkup) {
        // A document's markup is recovered separately in each project session that has a
        // contributor for it.
        for (project in projectSessions) {
          markupHost.getContributor(document, project.project)?.apply {
            recoverMarkupState()
          }
        }
      }
      for (editor in editorsToRecoverMarkup) {
        markupHost.getContributor(editor)?.apply { recoverMarkupState() }
      }
    }

    result
  }
  catch (e: Throwable) {
    // Logs any failure from the steps above, then rethrows it unchanged.
    LOG.warn(decryptString(-477488010 - -6601, -477488010 - 289, key))
    throw e
  }
  LOG.warn(decryptString(-477488010 - -6594, -477488010 - -23532, key))
  return patch
}
