/*
 * Turns the caches of a suspending action update session into models for a client: cached
 * presentations, group children and inline actions are gathered per action id, and groups that got
 * children but no cached presentation have one computed concurrently afterwards. Each string used
 * as a cache key or log text comes from a masked table. That table is filled once when the file
 * loads and is unmasked lazily by decryptString, which caches each result. When a target group is
 * given, the result is checked against it and gaps are logged as errors.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-string key shift, chosen by the first character of the encoded string
private val stringKeyShifts = intArrayOf(
  191, 232, 11, 220, 71, 50, 162, 114, 85, 166,
  141, 119, 201, 240, 96, 213, 203, 239, 186, 245,
  131, 202, 225, 67, 107, 170, 31, 229, 3, 227,
  54, 30, 45, 84, 176, 150, 62, 255, 242, 219,
  25, 145, 113, 100, 58, 211, 192, 19, 8, 61,
  253, 206, 53, 182, 188, 217, 164, 105, 47, 214,
  13, 24, 18, 156, 204, 126, 233, 55, 146, 133,
  152, 138, 116, 157, 83, 22, 44, 74, 64, 104,
  75, 216, 184, 222, 86, 209, 93, 5, 28, 183,
  159, 210, 68, 169, 117, 130, 78, 234, 208, 235,
  178, 215, 97, 17, 143, 92, 195, 37, 140, 80,
  189, 59, 4, 144, 9, 181, 187, 177, 43, 99,
  137, 122, 128, 207, 102, 7, 252, 241, 249, 91,
  49, 154, 35, 163, 66, 180, 221, 174, 129, 69,
  12, 109, 231, 101, 149, 16, 197, 123, 244, 65,
  82, 125, 134, 20, 175, 32, 142, 205, 246, 167,
  155, 1, 106, 153, 148, 212, 111, 76, 29, 165,
  190, 185, 147, 118, 124, 121, 132, 70, 2, 42,
  247, 108, 171, 198, 120, 72, 57, 46, 27, 179,
  193, 79, 48, 228, 36, 151, 251, 95, 87, 33,
  90, 40, 196, 200, 103, 81, 23, 34, 63, 56,
  218, 127, 0, 73, 6, 14, 98, 160, 136, 52,
  26, 60, 51, 38, 115, 250, 135, 168, 248, 112,
  94, 89, 237, 15, 226, 139, 194, 172, 243, 173,
  223, 39, 161, 224, 199, 88, 21, 158, 254, 77,
  236, 10, 41, 230, 238, 110,
)

/**
 * Filled once at load; decryptString reads slots from it by index and never writes to it.
 */
private val encryptedStrings: Array<String?> = readEncryptedStrings()

/**
 * Lazily filled cache of unmasked strings, with the same 17 slots as the table; a null slot means
 * not yet unmasked.
 */
private val decryptedStrings = arrayOfNulls<String>(17)

private val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Its name comes from decryptString, so this property must stay declared after encryptedStrings,
 * because top-level properties initialize in order.
 */
private val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>(decryptString(1333075847, -1333081714, 1333096835))

private fun readEncryptedStrings(): Array<String?> {
  val table = arrayOfNulls<String>(17)
  // Two passes with different first lengths and seeds; the second starts writing at the slot index
  // the first returns, so the slots follow on.
  val next = readStringChunks("", 87, 33, table, 0)
  readStringChunks("", 26, 42, table, next)
  return table
}

// Reads length-prefixed chunks from the blob, unmasking each one with the given seed
private fun readStringChunks(blob: String, firstLength: Int, seed: Int, table: Array<String?>, start: Int): Int {
  // Seven-entry mask applied cyclically: each char is XORed with seed xor mask[index % 7].
  val mask = intArrayOf(111, 90, 32, 92, 57, 31, 124)
  var count = start
  var chunkLength = firstLength
  var offset = -1
  while (true) {
    // Skips the length char that follows the previous chunk; on the first pass it moves offset
    // from -1 to 0.
    offset++
    val chars = blob.substring(offset, offset + chunkLength).toCharArray()
    var index = 0
    do {
      chars[index] = (chars[index].code xor (seed xor mask[index % 7])).toChar()
      index++
    } while (index < chars.size)
    // Returns the next free slot once the blob is used up, so a caller can continue filling from
    // there.
    table[count++] = String(chars).intern()
    offset += chunkLength
    if (offset >= blob.length) {
      return count
    }
    // The char right after a chunk gives the length of the next chunk.
    chunkLength = blob[offset].code
  }
}

private fun decryptString(index: Int, key: Int, seed: Int): String {
  // Slot is the index mixed with the seed and a constant, cut to 16 bits; it must land inside the
  // 17-entry table.
  val slot = (index xor seed xor 0x6e0b) and 0xffff
  if (decryptedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first masked char picks the shift used for both keys.
    val shift = stringKeyShifts[chars[0].code and 0xff]
    val mixed = key xor seed
    // Two byte keys, one for even and one for odd positions, are taken from the low and second
    // bytes of key xor seed, less the shift, and wrapped into 0..255.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Each key rotates within a byte and folds in the char just unmasked, so chars must be
        // processed in order.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decryptedStrings[slot] = String(chars).intern()
  }
  return decryptedStrings[slot]!!
}

/**
 * Returns presentations, group children and inline actions, in that order, as one Triple.
 */
internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  val dynamicIdsHolder = session.serviceAsync<DynamicActionsIdHolder>()
  // Ids that already have a presentation; groups missing from this set get one computed after the
  // walk.
  val presentationSet = HashSet<String>()
  // Maps a group id to its action, for computing the missing presentations and for the
  // target-group check; a repeated id keeps the last action.
  val childrenMap = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()

  val inlineActions = ArrayList<GroupIdAndChildrenModel>()


  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    when {
      // Separators, empty actions, composite wrappers and frontend-only actions produce no models
      // at all.
      action is Separator -> return@visitCaches

      action is EmptyAction -> return@visitCaches

      action is CompositeIdWrapperGroup -> return@visitCaches

      (action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly -> return@visitCaches
    }

    // The id comes from the provider, then the merge id, then a dynamic id as the last fallback.
    val actionId = BackendActionIdProvider.getId(action, session)
                   ?: (action as? ActionWithMergeId)?.mergeId
                   ?: dynamicIdsHolder.getOrCreateId(action)

    when {
      // This cache value is a Presentation.
      key == decryptString(1082886016, 1082916367, 1082911104) -> {
        val presentation = value as Presentation
        val model = presentation.toModel(action)

        presentationResult.add(ActionIdAndPresentationModel(actionId, model))
        presentationSet.add(actionId)

        // Without inline actions only the presentation is recorded.
        val list = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) ?: return@visitCaches
        inlineActions.add(GroupIdAndChildrenModel(actionId, list.mapNotNull { converter.createModel(it, options) }))
      }

      key == decryptString(1082886023, -1082898459, 1082911104) -> {
        // Children that are frontend-only, or that the converter turns into null, are dropped.
        val children: List<ActionRegistrationModel> = (value as List<AnAction>).mapNotNull {
          if ((it as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
            return@mapNotNull null
          }
          converter.createModel(it, options)
        }

        childrenResult.add(GroupIdAndChildrenModel(actionId, children))

        childrenMap[actionId] = action
      }
    }
  }

  // Groups whose presentation was not cached get it computed now
  coroutineScope {
    // Every group whose presentation was not cached is handled in its own async task. awaitAll
    // keeps their order, and the results are appended after the cached ones.
    childrenResult.filter { !presentationSet.contains(it.id) }.map {
      async {
        // Never null: every id in childrenResult was put into childrenMap in the same branch.
        val actionGroup = childrenMap[it.id]!!
        val presentation = updateSession.presentationEx(actionGroup)

        val actionModel = presentation.toModel(actionGroup)

        ActionIdAndPresentationModel(it.id, actionModel)
      }
    }.awaitAll().toCollection(presentationResult)
  }

  // The check runs only when a target group was given and only logs; it does not change the
  // result.
  targetGroup?.let { checkResultForTargetGroup(it, session, presentationResult, childrenResult, childrenMap) }

  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  // An empty result is reported with the target group's class name and its id, which comes from
  // the composite wrapper when there is one.
  if (presentations.isEmpty() && children.isEmpty()) {
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)

    LOG.error("${decryptString(2011097941, -2011075810, 2011071837)}${targetGroup.javaClass.name}${decryptString(2011097938, -2011095451, 2011071837)}$id")
  } else {
    ((targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)).asSequence().filterIsInstance<ActionGroup>().mapNotNull {
      val id = BackendActionIdProvider.getId(it, session)
      if (childrenMap[id] == null) {
        id
      } else {
        null
      }
    }.joinToString(separator = decryptString(2011097936, -2011077341, 2011071837)).let {
      if (it.isNotEmpty()) {
        LOG.error(decryptString(2011097937, 2011073693, 2011071837) + it)
      }
    }
  }
}
