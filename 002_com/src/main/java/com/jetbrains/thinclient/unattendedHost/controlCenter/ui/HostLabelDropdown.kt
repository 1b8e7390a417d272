/*
 * Renders a toolbar button as a horizontal panel of an icon label, a status label and a host-name
 * label, and runs an AnAction when it is clicked. The constructor copies the current Presentation
 * into the labels, then listens to its property changes so that later updates reach the same
 * labels. Mouse events set two flags, rollover and mouse-down, which getPopState turns into a
 * button state. That state chooses the background colour and whether the new-UI rounded highlight
 * is painted. A companion pool decodes constant strings on first use and caches them for the
 * property-name and place comparisons.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.jetbrains.annotations.Nls
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import java.beans.PropertyChangeEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel

@Suppress("ACTION_IS_NOT_REGISTERED")
internal class HostLabelDropdown(private val action: AnAction,
                               private val place: String,
                               private val presentation: Presentation) : JPanel(), ActionButtonComponent {
    /**
     * Each child label handles its mouse event normally, then hands it to fixHoveringOnMainToolbar
     * so the panel's rollover and press tracking can also see events aimed at a child.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    /**
     * True while the pointer is over the panel; it is set on MOUSE_ENTERED, cleared on
     * MOUSE_EXITED, and must be true at release time for the action to run.
     */
    private var myRollover = false
    /**
     * True between an accepted left-button press and its release; together with myRollover it
     * yields the PUSHED state.
     */
    private var myMouseDown = false

    private val look = ActionButtonLook.SYSTEM_LOOK

    /**
     * Mirrors whether hostLabel is currently a child; backgroundColor returns null while it is
     * false.
     */
    private var _shouldShow: Boolean = true;

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        isOpaque = false
        border = BorderFactory.createEmptyBorder()

        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // Focusable only while a screen reader is active, so normal keyboard traversal skips the
        // panel.
        isFocusable = ScreenReader.isActive()

        // Lets processMouseEvent below receive mouse events even though no MouseListener is
        // registered on the panel.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // Seeds the labels from the presentation's current values, and a status entry, if present,
        // is destructured into kind and message. Changes after this point arrive only through the
        // listener below.
        presentation.getText()?.let { text = it }
        iconLabel.icon = presentation.icon

        (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?)?.let { (kind, message) ->
            statusLabel.updateStatus(kind, message)
        }

        // Branches that cast newValue with as? ignore values of the wrong type, except the tooltip
        // branch, where a non-String value passes null and clears the tooltip.
        presentation.addPropertyChangeListener { e: PropertyChangeEvent ->
            when(e.propertyName) {
                decodeString(-1558291230 - 45346, -1558291230 - 24505, 134061550851657L.toInt()) -> {
                    (e.newValue as? String)?.let { text = it }
                }
                decodeString(-1558291230 - 45345, 1558291230 + 56519, 134061550851657L.toInt()) -> {
                    tooltipText = e.newValue as? String
                }
                decodeString(-1558291230 - 45344, -1558291230 - 46732, 134061550851657L.toInt()) -> {
                    (e.newValue as? Icon)?.let { iconLabel.icon = it }
                }
                // The status entry is matched by the key's toString form, because
                // PropertyChangeEvent carries only a string property name.
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
                    (e.newValue as? StatusLabelUpdate)?.let { (kind, message) ->
                        statusLabel.updateStatus(kind, message)
                    }
                }

            }
        }

        // Computed at construction, when nothing is hovered and _shouldShow is true, so this is
        // the header colour for the current state.
        background = backgroundColor
        // Under the X_AXIS BoxLayout, insertion order gives the left-to-right order: icon, status,
        // host.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Reads and writes go straight to hostLabel's text.
     */
    private var text: String
        get() = hostLabel.text
        set(value) {hostLabel.text = value}

    private var tooltipText: String?
        get() = hostLabel.toolTipText
        set(value) {updateToolTipText(value)}

    @Suppress("ACTION_IS_NOT_REGISTERED")
    internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // Only when place equals this decoded constant is the child's event replayed through the
        // panel's processMouseEvent, so the rollover and press flags change as if the panel itself
        // were hovered.
        if (place == decodeString(-1035190860 - 40271, -1035190860 - 40883, 62851516194278L.toInt())) {
            processMouseEvent(e)
        }
    }

    /**
     * hostLabel is added or removed only when the state actually changes, so repeated calls with
     * the same value never add it twice. A re-added label goes to the end, after statusLabel.
     */
    fun updateShowState(shouldShow: Boolean) {
        when (shouldShow) {
            true -> if (!_shouldShow) {
                        add(hostLabel)
                    }
            false -> if (_shouldShow) {
                        remove(hostLabel)
                    }
        }
        _shouldShow = shouldShow
    }

    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * The old UI delegates to the system button look, while the new UI paints its own rounded
     * highlight.
     */
    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look.paintBackground(g, this)
        }
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        // In the NORMAL state nothing is drawn, so the non-opaque panel shows whatever lies behind
        // it.
        if (popState == ActionButtonComponent.NORMAL) return
        var rect = Rectangle(size)
        // backgroundColor is null when the panel is not hovered and hostLabel is hidden, and then
        // nothing is painted.
        val background = this.backgroundColor ?: return

        // Hints are set on a copy of the Graphics, disposed in finally, so they never leak to
        // later painting.
        val g2d = g.create() as Graphics2D
        try {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

            g2d.color = background
            g2d.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
        } finally {
            g2d.dispose()
        }
    }

    /**
     * JPanel's constructor calls updateUI before this class's fields are initialised, so on that
     * first call look can still be null and the ?. skips the call.
     */
    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        } else  {
            look?.updateUI()
        }
    }

    private fun updateToolTipText(@Nls description: String?) {
        // With IDE help tooltips on, any installed HelpTooltip is removed and a new one is
        // installed only for a non-empty description. Otherwise a plain Swing tooltip is set and
        // the method returns.
        if (UISettings.isIdeHelpTooltipEnabled) {
            HelpTooltip.dispose(this)
        }
        else {
            toolTipText = description
            return
        }
        if (!description.isNullOrEmpty()) {
            HelpTooltip()
                    .setDescription(description)
                    .installOn(this)
        }
    }

    companion object {
        /**
         * Cycled by character position (j % 7) and combined with the block mask when pool entries
         * are unpacked.
         */
        private val CHAR_MASKS = intArrayOf(124, 86, 28, 33, 87, 48, 117)

        /**
         * A 256-entry table indexed by the low byte of an entry's first character to shift that
         * entry's keys.
         */
        private val KEY_OFFSETS = intArrayOf(
            198, 44, 163, 26, 89, 100, 4, 66, 115, 214, 2, 221, 231, 93, 217, 12,
            232, 64, 25, 40, 218, 107, 140, 90, 244, 46, 212, 15, 45, 36, 155, 234,
            131, 143, 119, 101, 223, 157, 19, 22, 246, 189, 91, 117, 178, 85, 31, 61,
            194, 138, 6, 205, 130, 186, 164, 124, 251, 79, 181, 59, 24, 136, 49, 21,
            108, 34, 242, 125, 152, 199, 228, 156, 227, 134, 190, 175, 184, 109, 195, 94,
            132, 83, 135, 5, 238, 53, 39, 3, 220, 247, 32, 196, 192, 16, 62, 255,
            176, 126, 55, 72, 111, 240, 70, 159, 52, 35, 203, 113, 137, 180, 121, 241,
            197, 29, 103, 87, 215, 106, 253, 207, 84, 11, 216, 58, 145, 169, 168, 245,
            48, 179, 68, 183, 222, 148, 41, 92, 51, 204, 151, 177, 99, 81, 225, 133,
            139, 116, 37, 18, 80, 233, 42, 122, 10, 141, 235, 248, 112, 120, 160, 237,
            73, 210, 0, 211, 239, 67, 102, 230, 171, 167, 105, 252, 123, 150, 170, 208,
            146, 82, 200, 69, 27, 77, 206, 47, 65, 147, 158, 182, 209, 28, 219, 50,
            154, 202, 201, 104, 86, 243, 13, 17, 226, 76, 254, 173, 250, 236, 129, 88,
            33, 96, 142, 224, 185, 149, 161, 97, 23, 9, 118, 7, 144, 60, 249, 95,
            188, 187, 174, 14, 75, 127, 71, 166, 57, 229, 30, 114, 110, 54, 63, 38,
            193, 213, 74, 128, 98, 56, 43, 78, 162, 153, 172, 20, 165, 8, 191, 1
        )

        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Splits the two encoded blocks into length-prefixed entries of the string pool.
        init {
            // Each entry is preceded by a character holding its length. The first block starts
            // with a fixed length of 6 and the second with 11, and each block uses its own mask.
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var data = ""
            var length = data.length
            var segmentLength = 6
            var mask = 95
            var lastBlock = false
            var offset = -1
            while (true) {
                // Steps past the length character so the substring starts at the entry's first
                // character.
                offset++
                val chars = data.substring(offset, offset + segmentLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (mask xor CHAR_MASKS[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += segmentLength
                if (offset < length) {
                    // The character after an entry gives the length of the next one; once a block
                    // is exhausted, the loop switches to the second block and stops after it.
                    segmentLength = data[offset].code
                    continue
                }
                if (lastBlock) break
                data = ""
                length = data.length
                segmentLength = 11
                mask = 92
                offset = -1
                lastBlock = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        // Decodes a pool entry on first use and caches it.
        private fun decodeString(slot: Int, key: Int, seed: Int): String {
            // The three call arguments are XORed with a constant and masked to 16 bits; callers
            // must pass values that land in 0..14, or the array access throws.
            val index = (slot xor seed xor 0x7d85) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val keyOffset = KEY_OFFSETS[chars[0].code and 0xff]
                val mixed = key xor seed
                // The even-position key comes from the low byte of key xor seed and the
                // odd-position key from the next byte, each reduced by the table offset and
                // wrapped into 0..255.
                var evenKey = (mixed and 0xff) - keyOffset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3, then mixes in the just-decoded
                        // character. For example, key 1 rotates to 32, and 32 xor 0x41 gives 97.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The result is cached, so each slot is decoded at most once and later calls
                // return the stored string.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }

    /**
     * Right or middle buttons, and presses with Meta held, neither arm nor fire the button.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) return true
        if (e.button != MouseEvent.BUTTON1) return true
        return false
    }

    /**
     * The action runs through performWithActionCallbacks. Only a performed action is recorded for
     * click statistics, and then the owning toolbar is asked to refresh its actions.
     */
    private fun performAction(e: MouseEvent) {
        val context = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
        if (!isEnabled) return
        val result = (event.getActionManager() as ActionManagerEx).performWithActionCallbacks(action, event) { actionPerformed(event) }
        if (!result.isPerformed) return
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // Any HelpTooltip shown on the panel is hidden before the action runs.
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    /**
     * super runs first so registered listeners may consume the event, and consumed events leave
     * the flags untouched.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed) return

        val skipPress: Boolean = checkSkipPressForEvent(e)

        when (e.id) {
            // A click is a press followed by a release while still hovered; releasing outside the
            // panel clears the pressed flag without running the action.
            MouseEvent.MOUSE_PRESSED -> if (!skipPress && this.isEnabled) {
                this.myMouseDown = true
                this.repaint()
            }
            MouseEvent.MOUSE_RELEASED -> {
                if (!skipPress && this.isEnabled) {
                    this.myMouseDown = false
                    if (this.myRollover) {
                        this.performAction(e)
                    }

                    this.repaint()
                }
            }
            MouseEvent.MOUSE_ENTERED -> {
                this.myRollover = true
                this.repaint()
            }
            MouseEvent.MOUSE_EXITED -> {
                this.myRollover = false
                this.repaint()
            }

        }
    }

    /**
     * Width comes from the layout, while height is fixed to the toolbar's minimum button height
     * whatever the labels need.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    override fun getPopState(): Int {
        // Checked in priority order: pushed, then popped, then focused, then normal. A disabled
        // panel is never pushed or popped.
        return if (this.myRollover && this.myMouseDown && this.isEnabled) ActionButtonComponent.PUSHED else if (this.myRollover && this.isEnabled) ActionButtonComponent.POPPED else if (this.isFocusOwner()) 2 else ActionButtonComponent.NORMAL
    }

    /**
     * Hovered or pushed states use a named theme colour that falls back to the foreground colour.
     * Other states use the header colour, or null while hostLabel is hidden.
     */
    private val backgroundColor: Color?
        get() = when (popState) {
            ActionButtonComponent.POPPED, ActionButtonComponent.PUSHED  -> {
                JBColor.namedColor(decodeString(608033730 - 39809, -608033730 + 53682, 132865421295055L.toInt()), JBColor.foreground())
            }
            else -> if (_shouldShow)
                        getHeaderBackgroundColor(this, popState)
                    else null
        }
}
