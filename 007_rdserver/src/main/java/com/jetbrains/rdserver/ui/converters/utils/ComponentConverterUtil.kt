/*
 * Converts Swing component state into Be UI model controls: margins, titled borders, size
 * constraints, text with mnemonic indices, visibility, enabled, focus and tooltip values. The
 * BeControl extension functions either return the same control or a wrapped one, so callers must
 * keep each result when chaining them. The conversion context decides whether borders and size
 * constraints are carried over at all. It also dispatches synthetic clicks and tests whether a
 * component sits in a modal or settings-host window, reading some string constants from a table
 * that is built at object initialisation and decoded lazily per slot.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
    // Per-character keys used when unpacking the encoded string table
    private val CHUNK_KEYS = intArrayOf(71, 43, 59, 22, 16, 48, 38)

    // Offset table selected by the first character of an encoded string
    private val SHIFT_TABLE = intArrayOf(
        38, 55, 243, 66, 200, 188, 34, 60, 222, 112, 155, 240, 22, 107, 113, 121,
        164, 157, 206, 97, 251, 142, 90, 201, 42, 168, 180, 2, 115, 51, 187, 171,
        33, 117, 108, 196, 64, 82, 161, 59, 150, 192, 246, 241, 58, 184, 102, 232,
        225, 132, 106, 229, 88, 12, 104, 149, 92, 31, 67, 158, 128, 70, 96, 100,
        239, 145, 29, 167, 111, 123, 50, 220, 186, 74, 198, 116, 94, 154, 18, 8,
        172, 138, 223, 110, 173, 109, 148, 166, 254, 47, 72, 43, 224, 156, 118, 244,
        41, 78, 140, 79, 89, 162, 84, 147, 26, 80, 153, 179, 185, 101, 236, 81,
        28, 135, 76, 247, 6, 221, 124, 242, 49, 53, 99, 151, 32, 182, 174, 62,
        178, 48, 114, 250, 52, 213, 126, 170, 10, 91, 143, 133, 54, 122, 13, 77,
        23, 255, 44, 87, 85, 5, 177, 1, 235, 253, 14, 57, 226, 35, 63, 165,
        83, 193, 9, 163, 16, 194, 65, 212, 209, 127, 199, 217, 98, 37, 227, 56,
        205, 234, 195, 21, 215, 93, 141, 20, 27, 230, 17, 7, 214, 134, 15, 152,
        0, 233, 139, 207, 40, 159, 61, 137, 105, 19, 237, 4, 3, 131, 208, 191,
        103, 248, 136, 69, 210, 39, 252, 202, 231, 36, 125, 203, 238, 176, 216, 95,
        71, 46, 245, 204, 160, 24, 86, 75, 218, 129, 30, 119, 68, 190, 144, 45,
        25, 181, 146, 73, 130, 11, 249, 175, 120, 211, 183, 169, 228, 189, 219, 197
    )

    /**
     * Property initialisers run top to bottom, so CHUNK_KEYS must stay declared above this line
     * for decodeStringTable to see it; decodedStrings is the per-slot cache with the same 20 slots
     * as the table.
     */
    private val encodedStrings: Array<String?> = decodeStringTable()
    private val decodedStrings = arrayOfNulls<String>(20)

    /**
     * Only all four sides equal to zero count as empty; negative insets are treated as a real
     * margin.
     */
    fun Insets.isEmpty() = left == 0 && top == 0 && right == 0 && bottom == 0

    fun String.toBeLabel(): BeLabel {
        val label = BeLabel(false)
        label.text.set(this)
        return label
    }

    /**
     * Zero insets leave the control unwrapped. JBInsets values go through BeUtil.descale first,
     * while plain Insets are copied unchanged.
     */
    fun BeControl.withMargin(insets: Insets): BeControl {
        if (insets.isEmpty()) return this

        val margin = if (insets is JBInsets) {
            BeMarginsBuilder.margin(
                BeUtil.descale(insets.left),
                BeUtil.descale(insets.top),
                BeUtil.descale(insets.right),
                BeUtil.descale(insets.bottom)
            )
        } else {
            BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
        }
        return withMargin(margin)
    }

    /**
     * Unlike withMargin, this copies the raw values with no descaling, whatever the Insets
     * subtype.
     */
    fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(left, top, right, bottom)

    /**
     * Toolbars and editor components never get a border. A JTree is skipped only inside a
     * SCROLL_PANE context, and any other component is skipped only when it is invisible in a
     * TREE_GRID context.
     */
    private fun doNotConvertBorder(component: Component, conversionContext: BeConversionContext): Boolean {
        if (component is ActionToolbar) return true
        if (component is EditorComponentImpl) return true

        if (component is JTree) {
            return conversionContext == BeConversionContext.SCROLL_PANE
        }
        return !component.isVisible && conversionContext == BeConversionContext.TREE_GRID
    }

    /**
     * A negative mnemonicIndex means the index is derived from the text itself. processMnemonic
     * runs before the type check, so any BeAbstractText subtype gets its shortcutIndex set even
     * when its text is not.
     */
    internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
        val textStr = processMnemonic(text, mnemonicIndex)
        if (this is BeRichText) {
            this.text.set(textStr.toRichText(currentForeground.getCustomForeground()))
        } else if (this is BeLabel) {
            this.text.set(textStr)
        }
    }

    private fun BeAbstractText.processMnemonic(@Nls textStr: String?, consumedMnemonicIndex: Int): String {
        @Nls val text = textStr ?: ""
        // Text starting with this table entry, compared case-insensitively, is returned untouched
        // and shortcutIndex keeps its previous value.
        if (text.startsWith(decryptString(-853101824, -853084620, 853112971), ignoreCase = true)) return text

        // When the caller supplies an index of zero or more, both that index and the text are used
        // verbatim. Otherwise the display index is looked up and the mnemonic marker is stripped
        // from the text.
        val mnemonicIndex = if (consumedMnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(text) else consumedMnemonicIndex
        @Nls val processedText = if (consumedMnemonicIndex < 0) UIUtil.removeMnemonic(text) else text

        shortcutIndex.set(mnemonicIndex)
        return processedText
    }

    /**
     * Theme default colours, which implement UIResource, become null. Only an explicitly set
     * colour is passed on as a custom foreground.
     */
    internal fun Color?.getCustomForeground(): Color? {
        if (this is UIResource) return null
        return this
    }

    /**
     * Only popups and tree grids carry size constraints; every other context leaves the control as
     * it is.
     */
    private fun shouldConvertSizeConstraints(conversionContext: BeConversionContext): Boolean {
        return when (conversionContext) {
            BeConversionContext.POPUP,
            BeConversionContext.TREE_GRID -> true
            else -> false
        }
    }

    /**
     * Both dimensions must be positive, so a 200x0 size is ignored.
     */
    private fun Dimension.isNotEmpty() = width > 0 && height > 0

    /**
     * A size is applied only if it was set explicitly on the component and is non-empty, so sizes
     * computed by layout managers are not transferred. The wrappers are applied in the order
     * preferred, maximum, minimum.
     */
    fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (!shouldConvertSizeConstraints(conversionContext)) return this

        var result = this
        if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
            result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
        }
        if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
            result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
        }
        if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
            result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
        }
        return result
    }


    fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (doNotConvertBorder(component, conversionContext)) {
            return this
        }

        // A component without a border leaves the control unwrapped.
        val border = component.border ?: return this

        if (border is IdeaTitledBorder) {
            // The title, the left inside inset and the outside insets, copied without descaling,
            // are carried into the titled border; the other inside insets are dropped.
            return this.withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
        }
        // Status bar widget borders, matched by name, are dropped entirely rather than turned into
        // margins.
        if (border is NamedBorder && (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName() || border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName())) {
            return this
        }
        // Any other border becomes a plain margin from its insets, so an empty border again
        // returns the control unchanged.
        return this.withMargin(border.getBorderInsets(component))
    }

    /**
     * An invisible component is mapped to invisibleState, Hidden by default, which lets callers
     * choose a different non-visible state.
     */
    fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
        visible.set(component.getControlVisibility(invisibleState))
        enabled.set(component.isEnabled)
        focusable.set(component.isFocusable)
        tooltip.set(component.toolTipText)
    }

    fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden) = if (isVisible) {
        ControlVisibility.Visible
    } else {
        invisibleState
    }

    /**
     * Falls back from a non-empty controlId to the string form of dataId, and to an empty string
     * when neither is set.
     */
    internal fun BeControl.getControlOrDataId(): String {
        val controlId = this.controlId.value
        if (controlId.isNotEmpty()) return controlId

        val dataId = this.dataId.valueOrNull ?: return ""
        return dataId.toString()
    }

    /**
     * The click lands at the centre of bounds, or at (0, 0) when bounds is null, with button 1 and
     * no popup trigger. It is passed straight to dispatchEvent instead of being posted to the
     * queue.
     */
    internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
        val clickLocation = bounds?.getCenter() ?: Point()
        val currentTime = System.currentTimeMillis()

        val mouseEvent = ClickListener.SyntheticClickEvent(
            this,
            currentTime,
            InputEvent.BUTTON1_DOWN_MASK,
            clickLocation.x, clickLocation.y,
            clickCount, false, MouseEvent.BUTTON1
        )
        IdeEventQueue.getInstance().dispatchEvent(mouseEvent)
    }

    /**
     * A null component or one with no window ancestor is never in a modal-like context. Otherwise
     * the owner chain is checked for a modal dialog, and the root pane is checked for the
     * settings-host flag set to true or for a second client property with any non-null value.
     */
    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
        val windowAncestor = SwingUtilities.getWindowAncestor(component ?: return false)
        if (windowAncestor == null) return false

        return isWindowOrItsAncestorModal(windowAncestor) ||
                windowAncestor is RootPaneContainer && windowAncestor.rootPane != null &&
                (
                        windowAncestor.rootPane.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true ||
                                windowAncestor.rootPane.getClientProperty(decryptString(1509060094, 1509064571, -1509054857)) != null)
    }

    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if (window is Dialog && window.isModal) return true
        // Walks up the owner chain recursively and returns false once a window has no owner.
        return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: return false
    }

    // The encoded string table is stored as two blobs of length-prefixed chunks, each with its own key
    private fun decodeStringTable(): Array<String?> {
        // count is shared across both blobs, so the second blob's chunks continue filling the
        // table after the first blob's.
        val table = arrayOfNulls<String>(20)
        var count = 0
        for ((blob, firstLength, key) in listOf(Triple("", 6, 108), Triple("", 33, 83))) {
            var length = firstLength
            var pos = 0
            while (true) {
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (i in chars.indices) {
                    // Each character is XORed with the blob's key combined with a key that cycles
                    // every seven positions.
                    chars[i] = (chars[i].code xor (key xor CHUNK_KEYS[i % 7])).toChar()
                }
                table[count++] = String(chars).intern()
                pos += length
                if (pos >= blob.length) break
                // After the first chunk, whose length is fixed per blob, each chunk's length is
                // read from the character just before it.
                length = blob[pos].code
                pos++
            }
        }
        return table
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decryptString(index: Int, mask: Int, seed: Int): String {
        // The slot is the low 16 bits of the combined arguments, so different argument triples can
        // name the same entry.
        val slot = (index xor seed xor 0xffffcb9b.toInt()) and 0xffff
        decodedStrings[slot]?.let { return it }
        val chars = encodedStrings[slot]!!.toCharArray()
        // The offset is chosen by the low byte of the first stored character. Both byte keys are
        // reduced by it modulo 256, for example 18 minus 38 gives -20, which becomes 236.
        val offset = SHIFT_TABLE[chars[0].code and 0xff]
        val key = mask xor seed
        // Even positions use the low byte of mask xor seed and odd positions use the second byte.
        var evenKey = (key and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((key and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // Each key is rotated right by three bits within a byte and mixed with the
                // character just produced, so every character depends on the ones before it at the
                // same parity; a key of 1 rotates to 32.
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // The interned result is cached, so later calls with the same slot skip the work and
        // return the same instance.
        val result = String(chars).intern()
        decodedStrings[slot] = result
        return result
    }
}
