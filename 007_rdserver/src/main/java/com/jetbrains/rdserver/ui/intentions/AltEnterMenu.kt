/*
 * Builds a remote popup-menu model from the intention actions cached for an editor and serves the
 * client's requests against it. Every supported action becomes a model item with a fresh id from a
 * counter shared by all menus, and the id is recorded in two maps that the request handlers look
 * up later. Execute and preview requests carry an id. They first check for a dead lifetime and for
 * a disposed project or editor, then invoke or preview the action inside a read action with
 * documents committed. Submenus are built only when the client asks to expand an item, from that
 * item's option actions.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.Icon

class AltEnterMenu(
    private val session: ClientProjectSession,
    private val editor: Editor
) {

    /**
     * Holds only top-level items registered by the IntentionActionWithTextCaching overload of
     * convertItem. Child and submenu ids never get an entry, so expanding them finds nothing and
     * previewing them uses a fix offset of -1.
     */
    private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
    /**
     * Holds the action for every id handed out, including children and submenu entries. Neither
     * map is ever cleared, so every submenu expansion adds more entries for as long as this menu
     * object lives.
     */
    private val actionsById = mutableMapOf<Int, IntentionAction>()

    fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
        val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
        val items = convertItems(cachedIntentions, session)
        // Conversion fills itemsById and actionsById, which all the handlers installed below
        // depend on.
        model.items.set(RdPopupMenuModelItems(items, 0 , 0))

        // Each execute request runs the suspend executeItem with that request's own lifetime. The
        // Boolean result goes back to the client.
        model.executeItem.setSuspendPreserveClientId { itemLifetime, id ->
            executeItem(itemLifetime, id)
        }
        model.previewItem.setSuspendPreserveClientId { itemLifetime, id ->
            previewItem(itemLifetime, id)
        }
        // Runs for each non-null expand request while the menu lifetime is alive. An id with no
        // itemsById entry, such as a child item, is logged at debug and gets no submenu.
        model.expandSubmenu.viewNotNull(lifetime) { _, expandRequest ->
            val item = itemsById[expandRequest.expandedItem]
            if (item == null) {
                // Log text comes from the string table through decodeString.
                LOG.debug(decodeString(-530571360 + 11107, -530571360 + 3930, 64136216063872L.toInt()) + expandRequest.expandedItem)
                return@viewNotNull
            }
            LOG.debug(decodeString(-530571360 + 11133, -530571360 + 82, 64136216063872L.toInt()) + expandRequest.expandedItem)

            val submenu = RdPopupSubmenuModel(null, true, true)
            // convertItems assigns new ids, so expanding the same item twice registers a second,
            // separate set of ids. These children were already converted once, with other ids,
            // when the parent item was built.
            submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
            // Only execution is wired for submenu entries. No preview handler is attached to the
            // submenu model.
            submenu.executeItem.setSuspendPreserveClientId { itemLifetime, id ->
                executeItem(itemLifetime, id)
            }
            // The prepared flag is raised only after the items and the handler are set, and the
            // submenu is published to the request last.
            submenu.isPrepared.set(true)
            expandRequest.submenu.set(submenu)
        }
        model.isPrepared.set(true)
        return model
    }

    /**
     * Returns true without running anything when the id is unknown, or when the lifetime, project
     * or editor is gone. Returns false when the action cannot run during indexing or the editor
     * has no PSI file. Otherwise it returns whatever the UI helper returns for the invocation.
     */
    private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
        val action = actionsById[id] ?: return true

        // Hints are hidden before the guards, so they disappear even when the request is then
        // ignored.
        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return true
        if (session.project.isDisposed) return true
        if (editor.isDisposed) return true

        // During indexing, only actions the DumbService accepts in the current context may run.
        // For any other action the client gets false.
        val isUsable = DumbService.getInstance(session.project).isUsableInCurrentContext(action)
        if (!isUsable) return false

        // Committed documents make the PSI file match the editor text the menu was built from. A
        // null file yields false.
        val file = constrainedReadAction(
            ReadConstraint.withDocumentsCommitted(session.project)
        ) {
            val file = PsiUtilBase.getPsiFileInEditor(editor, session.project)
            return@constrainedReadAction file
        } ?: return false

        // The invocation is wrapped with a marker token created from this action, passed to the
        // application-level BackendFeelLuckyUiHelper.
        val uiContext = IntentionActionFeelLuckyUiMarker.createToken(action)
        return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(uiContext) {
            // A non-cancelable section keeps an invocation that has started from being aborted by
            // cancellation partway through.
            Cancellation.withNonCancelableSection().use {
                ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, action.text)
            }
        }
    }

    /**
     * Applies the same guards as executeItem, but reports every failure as a null preview instead
     * of true or false.
     */
    private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
        val action = actionsById[id] ?: return null

        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return null
        if (session.project.isDisposed) return null
        if (editor.isDisposed) return null

        val isUsable = DumbService.getInstance(session.project).isUsableInCurrentContext(action)
        if (!isUsable) return null

        val result = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
            // The fix offset is known only for top-level items. Children fall back to -1.
            val fixedOffset = itemsById[id]?.fixOffset ?: -1
            val intentionPreviewInfo: IntentionPreviewInfo = IntentionPreviewComputable(
                session.project,
                action,
                file,
                editor,
                fixedOffset
            ).call()
            // A preview that has no remote form yields null. The trace message is built only when
            // trace logging is enabled, and it records the preview's class name and value.
            val result = intentionPreviewInfo.toRd()
            if (result == null) {
                if (LOG.isTraceEnabled) {
                    LOG.trace(decodeString(515760450 + 57144, 515760450 + 46823, 118090641614075L.toInt()) +
                              intentionPreviewInfo::class.java.simpleName +
                              decodeString(515760450 + 57145, 515760450 + 41938, 118090641614075L.toInt()) +
                              intentionPreviewInfo)
                }
            }
            return@constrainedReadAction result
        }

        return result
    }

    /**
     * Takes every action in the cache, drops those unsupported for this session, and asks the
     * cache for each item's icon and category.
     */
    private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
        return cachedIntentions.allActions
            .filter { action -> isSupported(action.action, session) }
            .map { item -> convertItem(item, cachedIntentions.getIcon(item), cachedIntentions.getKind(item), session) }
    }

    /**
     * Checks the lists in a fixed order: error fixes, inspection fixes, intentions, gutters, then
     * notifications. An action found in several lists gets the first matching kind, and one found
     * in none is Other.
     */
    private fun CachedIntentions.getKind(action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
        return if (this.errorFixes.contains(action))
            RdPopupMenuItemKind.ErrorFix
        else if (this.inspectionFixes.contains(action))
            RdPopupMenuItemKind.InspectionFix
        else if (this.intentions.contains(action))
            RdPopupMenuItemKind.Intention
        else if (this.gutters.contains(action))
            RdPopupMenuItemKind.Gutter
        else if (this.notifications.contains(action))
            RdPopupMenuItemKind.Notification
        else RdPopupMenuItemKind.Other
    }

    /**
     * Unwrapping delegates lets a wrapped PriorityAction still report its priority. Actions
     * without a priority give null, and the when maps each of the five levels one to one.
     */
    private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
        val unwrapIntention = IntentionActionDelegate.unwrap(intention)
        if(unwrapIntention !is PriorityAction) return null
        
        return when(unwrapIntention.getPriority()){
            PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
            PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
            PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
            PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
            PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
        }
    }

    /**
     * Registers the item in both maps and passes its option actions on as children.
     */
    private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
        // The counter is shared by all menus and starts at 1, so ids from different menus do not
        // collide while it counts up.
        val id = idCounter.incrementAndGet()
        itemsById[id] = item
        val actionWithoutCustomFeedback = item.action
        actionsById[id] = actionWithoutCustomFeedback

        return doConvertItem(actionWithoutCustomFeedback, id, icon, item.optionActions, kind, session)
    }

    /**
     * Only intentions that are also AnAction instances can carry an action-manager id. Any other
     * intention gives null.
     */
    private fun tryGetActionId(intention: IntentionAction): String? {
        return if (intention is AnAction) {
            ActionManager.getInstance().getId(intention)
        } else null
    }

    /**
     * Controller sessions see every action. Other sessions have RunInspectionIntention entries
     * filtered out.
     */
    private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
        if (projectSession.isController) return true
        return action !is RunInspectionIntention
    }

    /**
     * Converts plain actions with no children of their own. Nesting along this path therefore
     * stops at one level.
     */
    private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
        return intentions
            .filter { action -> isSupported(action, session) }
            .map { item -> convertItem(intention = item, children = emptyList(), session) }
    }

    private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
        // Icons come from Iconable with flags 0. Actions that are not Iconable get no icon.
        val icon = (intention as? Iconable)?.getIcon(0)

        val id = idCounter.incrementAndGet()
        // Registered only in actionsById, so this item cannot be expanded and previews it with
        // offset -1.
        actionsById[id] = intention

        return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
    }

    private fun doConvertItem(
        intention: IntentionAction,
        itemId: Int,
        icon: Icon?,
        children: List<IntentionAction>,
        kind: RdPopupMenuItemKind,
        session: ClientProjectSession,
    ): RdPopupMenuModelItem {
        // Only CustomizableIntentionAction instances yield custom properties. The item's own
        // isSelectable and tooltip fields stay fixed regardless.
        fun convertProps(action: IntentionAction): RdCustomizableIntentionActionProperties? {
            return (action as? CustomizableIntentionAction)?.let { customized ->
                RdCustomizableIntentionActionProperties(
                    shouldShowIcon = customized.isShowIcon,
                    isSelectable = customized.isSelectable,
                    shouldShowSubmenu = customized.isShowSubmenu,
                    tooltipText = customized.tooltipText,
                )
            }
        }

        val props = convertProps(intention)

        val rdAttributedIcon = if (icon != null) icon.toModel() else null

        val text = intention.text
        val rdAttributedText = text.toRichAttributedText()
        // Only the first string form of the shortcut set is kept. No shortcut set, or an empty
        // one, gives a null shortcut.
        val shortcut = IntentionActionWithTextCaching.getShortcutSet(intention).let {
            it?.getStringPresentation()?.firstOrNull()?.toRichAttributedText()
        }
        val actionId = tryGetActionId(intention)
        // Children are converted eagerly here, which also registers their ids in actionsById.
        val hasSubmenu = children.isNotEmpty()
        val childrenItems = convertItems(children, session)

        val priority = getPriority(intention)
        return RdPopupMenuModelItem(
            itemId = itemId,
            icon = rdAttributedIcon,
            iconName = null,
            text = rdAttributedText,
            shortcut = shortcut,
            actionId = actionId,
            tooltipText = null,
            iconType = null,
            isEnabledByDefault = false,
            isSelectable = true,
            shouldShowSubmenu = hasSubmenu,
            executeAsPsiTransaction = false,
            children = childrenItems,
            kind = kind,
            priority = priority,
            customProps = props,
        )
    }

    companion object {
        /**
         * Static mutable state shared by all menus. Its accessors are exposed to Java as
         * getPendingState and setPendingState.
         */
        @JvmStatic
        var pendingState: String? = null
            @JvmName("getPendingState") get
            @JvmName("setPendingState") set

        private val LOG = logger<AltEnterMenu>()
        /**
         * Shared across all AltEnterMenu instances, which is why ids stay unique between menus.
         */
        private val idCounter = AtomicInteger()

        // Per-character XOR keys used when unpacking the string table
        private val TABLE_KEYS = intArrayOf(119, 119, 66, 124, 57, 45, 57)

        // Key offset chosen by the first character of an encoded entry
        private val ENTRY_SHIFTS = intArrayOf(
            140, 202, 20, 235, 123, 186, 51, 215, 161, 31,
            170, 26, 70, 27, 148, 71, 121, 127, 201, 253,
            37, 45, 223, 229, 3, 255, 58, 141, 34, 12,
            85, 5, 178, 227, 131, 231, 218, 206, 177, 78,
            129, 41, 237, 246, 6, 17, 126, 77, 200, 94,
            49, 62, 128, 233, 216, 217, 63, 69, 171, 208,
            162, 152, 65, 174, 106, 33, 83, 149, 169, 156,
            203, 29, 168, 145, 214, 116, 173, 18, 9, 79,
            52, 40, 32, 8, 10, 21, 81, 44, 101, 163,
            38, 147, 125, 230, 115, 226, 73, 242, 47, 234,
            250, 13, 11, 224, 84, 135, 180, 110, 0, 144,
            39, 146, 134, 113, 28, 220, 22, 109, 249, 248,
            239, 155, 36, 68, 72, 87, 2, 176, 198, 164,
            67, 56, 1, 160, 92, 254, 166, 238, 122, 192,
            16, 228, 74, 244, 54, 240, 199, 184, 90, 221,
            204, 7, 55, 112, 104, 195, 136, 193, 86, 48,
            137, 4, 245, 91, 175, 151, 183, 181, 60, 95,
            43, 98, 219, 158, 196, 159, 103, 59, 108, 209,
            243, 64, 236, 210, 179, 138, 82, 172, 197, 99,
            157, 222, 130, 53, 205, 80, 46, 194, 207, 252,
            97, 241, 187, 191, 232, 190, 154, 15, 23, 124,
            188, 25, 42, 118, 66, 89, 185, 189, 24, 19,
            225, 212, 133, 107, 61, 153, 165, 88, 132, 114,
            167, 35, 117, 30, 251, 211, 182, 143, 111, 102,
            50, 93, 142, 150, 57, 120, 105, 119, 75, 76,
            14, 213, 139, 96, 100, 247,
        )

        /**
         * Table of 20 packed entries filled once by the init block.
         */
        @JvmStatic
        private val encryptedStrings: Array<String?>
        /**
         * Lazily decoded entries, which stay null until decodeString first asks for a slot.
         */
        @JvmStatic
        private val decodedStrings: Array<String?>

        /**
         * Each blob is a run of entries. The first entry has a fixed length, and each later entry
         * is preceded by one char whose code is its length. Every char is XORed with the blob key
         * combined with TABLE_KEYS at that char's index modulo 7.
         */
        init {
            val strings = arrayOfNulls<String>(20)
            var count = 0
            // Two packed blobs: the first entry has a fixed length, every following one is prefixed by its length
            val blobs = arrayOf("", "")
            val firstLengths = intArrayOf(7, 31)
            val blobKeys = intArrayOf(7, 23)
            for (part in blobs.indices) {
                val blob = blobs[part]
                var length = firstLengths[part]
                var position = 0
                while (true) {
                    val chars = blob.substring(position, position + length).toCharArray()
                    for (index in chars.indices) {
                        chars[index] = (chars[index].code xor (blobKeys[part] xor TABLE_KEYS[index % 7])).toChar()
                    }
                    // Entries are stored in order across both blobs, so the slot of an entry
                    // depends on how many entries came before it.
                    strings[count++] = String(chars).intern()
                    position += length
                    if (position >= blob.length) break
                    // A length char can encode entries up to 65535 chars long. The length char
                    // itself is skipped before the next entry is read.
                    length = blob[position].code
                    position++
                }
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(20)
        }

        // Decodes a string table entry once and caches it
        @JvmStatic
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // Kotlin infix xor and "and" share one precedence and group left to right. The slot is
            // therefore the three-way XOR reduced to its low 16 bits.
            val slot = id xor key xor 0x6493 and 0xffff
            if(decodedStrings[slot] == null){
                val chars = (encryptedStrings[slot]!!).toCharArray()
                val shift = ENTRY_SHIFTS[chars[0].code and 0xff]
                // The even key starts from the low byte of seed xor key and the odd key from the
                // next byte. Each has the shift subtracted and is wrapped back into 0..255.
                var evenKey = (seed xor key and 0xff) - shift
                if(evenKey < 0) evenKey += 256
                var oddKey = ((seed xor key and 0xffff) ushr 8) - shift
                if(oddKey < 0) oddKey += 256
                for(position in chars.indices){
                    if(position % 2 == 0){
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // The rolling key is rotated right by 3 within 8 bits and then mixed with
                        // the char just decoded. Each position therefore depends on every earlier
                        // char of the same parity.
                        evenKey = (evenKey ushr 3 or (evenKey shl 5) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (oddKey ushr 3 or (oddKey shl 5) xor chars[position].code) and 0xff
                    }
                }
                // The decoded string is cached in its slot, so later calls with the same slot skip
                // decoding.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
