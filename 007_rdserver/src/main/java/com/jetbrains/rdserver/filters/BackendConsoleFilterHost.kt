/*
 * Serves console-filter requests from a remote client session through the protocol model, binding
 * two handlers on the UI thread once the service lifetime starts. For applyFilter, it runs
 * stack-trace and/or console filters over the given text in a non-blocking read action and replies
 * with highlighter or hyperlink models, each tagged with a fresh id. For navigate, it reruns the
 * same filters on the same text, finds the item whose rebuilt model equals the one the client
 * sent, and follows its hyperlink on the UI thread. Both paths share calculateItems, createFilter
 * and createModel, so equal input must give equal items for a match.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel
import java.util.concurrent.Callable

/**
 * The session supplies both the protocol model the handlers bind to and the project used by the
 * filters, read actions and navigation.
 */
class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
    companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Unpacks the masked string table: each chunk is preceded by its length
        init {
            val chunkKeys = intArrayOf(125, 32, 109, 107, 18, 20, 124)
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var packed = ""
            var chunkLength = 7
            var offset = -1
            var mask = 88
            var secondPass = false
            while (true) {
                offset++
                val chars = packed.substring(offset, offset + chunkLength).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (mask xor chunkKeys[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < packed.length) {
                    chunkLength = packed[offset].code
                } else if (!secondPass) {
                    packed = ""
                    chunkLength = 19
                    offset = -1
                    mask = 122
                    secondPass = true
                } else {
                    break
                }
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        private val LOG = logger<BackendConsoleFilterHost>()

        private val KEY_SUBSTITUTION = intArrayOf(
            94, 14, 115, 68, 113, 205, 103, 110, 79, 55,
            64, 33, 212, 75, 143, 70, 36, 136, 34, 92,
            145, 61, 67, 46, 82, 197, 120, 104, 122, 87,
            5, 65, 147, 20, 45, 214, 181, 154, 238, 88,
            142, 253, 153, 159, 194, 185, 106, 201, 172, 174,
            30, 177, 76, 234, 186, 242, 62, 202, 173, 40,
            229, 215, 24, 50, 179, 38, 246, 128, 26, 230,
            182, 84, 134, 170, 195, 228, 42, 8, 114, 80,
            163, 85, 43, 52, 124, 131, 155, 78, 57, 190,
            193, 140, 196, 53, 101, 192, 105, 21, 44, 231,
            51, 255, 225, 144, 93, 240, 191, 2, 37, 56,
            102, 227, 132, 123, 220, 189, 204, 108, 241, 236,
            251, 35, 91, 86, 99, 48, 11, 161, 139, 162,
            107, 206, 117, 10, 167, 217, 210, 137, 0, 13,
            250, 176, 164, 90, 200, 148, 171, 58, 63, 89,
            226, 19, 59, 232, 66, 32, 235, 39, 151, 12,
            247, 9, 77, 71, 156, 119, 81, 74, 125, 138,
            73, 41, 100, 184, 109, 198, 249, 222, 237, 16,
            208, 178, 150, 97, 129, 27, 149, 244, 133, 252,
            141, 187, 18, 168, 188, 224, 216, 166, 223, 116,
            6, 72, 83, 169, 209, 31, 23, 111, 7, 60,
            15, 254, 4, 69, 233, 22, 1, 245, 157, 160,
            112, 3, 54, 49, 121, 28, 199, 17, 243, 221,
            146, 219, 127, 152, 158, 203, 25, 213, 165, 211,
            130, 207, 47, 175, 180, 183, 98, 135, 29, 239,
            126, 95, 248, 96, 218, 118
        )

        // Decodes a masked string on first use and caches the result
        private fun decryptString(first: Int, second: Int, key: Int): String {
            // The cache slot is the low 16 bits of first xor key xor a fixed constant; a slot that
            // is already filled returns at once without decoding again.
            val index = (first xor key xor 0xffffbc91.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The low byte of the first stored char selects a substitution value, which is
            // subtracted from both starting keys.
            val substitution = KEY_SUBSTITUTION[chars[0].code and 0xff]
            val mixed = second xor key
            // evenKey starts from the low byte of second xor key and oddKey from the next byte;
            // adding 256 keeps each in 0..255, e.g. 10 - 30 = -20 becomes 236.
            var evenKey = (mixed and 0xff) - substitution
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - substitution
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate rolling keys: after a char is decoded, its key
            // is rotated right by 3 within 8 bits and xored with that decoded char, so each char
            // depends on the earlier ones of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }

    /**
     * Incremented once per result item inside the applyFilter read action, including items for
     * which createModel returns null, so the ids sent to the client can skip values.
     */
    private var idCounter = 0L

    init {
        // Binding is deferred to the UI thread and tied to the service lifetime instead of running
        // in the constructor.
        serviceLifetime.launchOnUi {
            bindWithModel()
        }
    }

    internal fun bindWithModel() {
        val model = session.protocolModel.filterProviderModel
        // Navigation keeps no state from applyFilter: it recomputes the items and rebuilds each
        // model with the client's hyperlink id, so equality compares offsets, key and properties,
        // then it takes the first match.
        model.navigate.advise(serviceLifetime) { context ->
            ReadAction.nonBlocking(Callable {
                calculateItems(context.text, context.filterKind)
                    .firstOrNull { createModel(it, context.hyperlink.id) == context.hyperlink }
            })
                .expireWhen { serviceLifetime.isNotAlive }
                .withDocumentsCommitted(session.project)
                .finishOnUiThread(ModalityState.any()) {
                    // Any modality lets navigation run even while a modal dialog is open; a null
                    // result, meaning no item matched, does nothing.
                    it?.hyperlinkInfo?.navigate(session.project)
                }
                .submit(AppExecutorUtil.getAppExecutorService())
        }
        // The RdTask is returned at once and filled later from the background read action; a
        // thrown exception is logged and answered with an empty list instead of failing the task.
        model.applyFilter.set { _, context ->
            val result = RdTask<List<FilterHighlighterModelBase>>()

            ReadAction.nonBlocking(Runnable {
                runCatching {
                    calculateItems(context.text, context.filterKind)
                        .mapNotNull { createModel(it, idCounter++) }
                }
                    .getOrLogException(LOG)
                    ?.let { result.set(it) }
                    ?: result.set(emptyList())
            })
                .expireWhen { serviceLifetime.isNotAlive }
                .withDocumentsCommitted(session.project)
                .submit(AppExecutorUtil.getAppExecutorService())

            result
        }
    }

    private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
        // Wrapping the text in a read-only document lets filters see console-like lines; the true
        // flag allows \r\n separators in the text.
        val document = DocumentImpl(text, true).apply { setReadOnly(true) }
        val filterAdapter = this.createFilter(filterKind)
        val result = mutableListOf<Filter.ResultItem>()
        for (line in 0 until document.lineCount) {
            val lineStart = document.getLineStartOffset(line)
            val lineText = EditorHyperlinkSupport.getLineText(document, line, true)
            filterAdapter
                .applyFilter(lineText, lineStart + lineText.length)
                ?.resultItems
                ?.let { resultItem -> result.addAll(resultItem) }
        }
        // Only when some composed filter is heavy does it run over the whole document, and its
        // results are appended after all per-line results.
        if (filterAdapter.shouldRunHeavy()) {
            filterAdapter.applyHeavyFilter(document, 0, 0) { addition ->
                result.addAll(addition.resultItems)
            }
        }
        return result
    }

    private fun createFilter(filterKind: FilterKind): CompositeFilter {
        val project = session.project
        // All enables both groups; StackTrace uses only the stack-trace extension filters, and
        // Console uses only the default filters of every console filter provider.
        val isStackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
        val isConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All
        return CompositeFilter(
            project,
            (if (isStackTrace) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project) else emptyList()) +
                    (if (isConsole) ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { it.getDefaultFilters(project).toList() } else emptyList())
        )
    }

    /**
     * Returns a plain highlighter when the item has no hyperlink but its attributes map to a known
     * key, a hyperlink model whenever hyperlink info exists, and null when there is neither a
     * hyperlink nor a key.
     */
    private fun createModel(resultItem: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
        val scheme = EditorColorsManager.getInstance().globalScheme
        val textAttributesKey = when {
            // A followed-hyperlink style takes precedence; otherwise the global scheme searches
            // for a key whose attributes equal the item's, and this search may return null.
            resultItem.followedHyperlinkAttributes != null -> CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
            else -> scheme.tryRecoverKey(resultItem.highlightAttributes)
        }
        val hyperlinkInfo = resultItem.hyperlinkInfo
        if (hyperlinkInfo == null) {
            if (textAttributesKey == null) {
                // Logs the unmatched attributes and drops the item, since a highlighter cannot be
                // sent without a key.
                LOG.warn(decryptString(-504881640 - -17510, 504881640 - 20107, 53631761506026L.toInt()) + resultItem.highlightAttributes)
                return null
            }
            val properties = BackendHighlighterRegistrationsHost.createDefaultProperties(textAttributesKey)
            return FilterHighlighterModel(
                textAttributesKey.toModel(),
                id,
                properties,
                resultItem.highlightStartOffset,
                resultItem.highlightEndOffset
            )
        }
        // Hyperlinks fall back to the default hyperlink key when no key was recovered, so an item
        // with hyperlink info is never dropped.
        val hyperlinkKey = textAttributesKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
        return FilterHyperlinkModel(
            hyperlinkInfo.includeInOccurenceNavigation(),
            hyperlinkKey.toModel(),
            id,
            BackendHighlighterRegistrationsHost.createDefaultProperties(hyperlinkKey),
            resultItem.highlightStartOffset,
            resultItem.highlightEndOffset
        )
    }
}
