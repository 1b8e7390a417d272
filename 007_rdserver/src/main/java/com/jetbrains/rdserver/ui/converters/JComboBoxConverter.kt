/*
 * Turns a Swing JComboBox into a BeControl model and keeps the two in step for a given Lifetime.
 * Editable combos become a BeEditorComboBox built around the editor component, and non-editable
 * ones become a BeComboBox built from the renderer's output for each item. In both cases,
 * selection made on the model side is written back to the Swing selectedIndex between the
 * beforeModelChange and afterModelChange hooks. For non-editable combos, a ListDataListener can
 * also copy Swing list changes into the model until the lifetime ends. A companion object turns
 * packed constants into strings on first use, and these strings name the client properties that
 * are read.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataListener

@Suppress("UNCHECKED_CAST")
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    /**
     * Chooses the builder by isEditable. Both results are then cast to
     * BeControlWithValidationOnProperty, so either model type must implement it or the cast throws
     * ClassCastException.
     */
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        val beComboBox = if (!component.isEditable) getNonEditable(component, lifetime, trackOptions)
        else getEditable(component, lifetime, trackOptions)

        val property = (beComboBox as BeControlWithValidationOnProperty)
        // The enabled state is copied once here, before default property tracking is attached to
        // the same control for the same lifetime.
        property.enabled.set(component.isEnabled)

        ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(
            component,
            trackOptions,
            property as BeControl,
            lifetime
        )

        // Maps one named client property to a validation state: two specific string values give
        // error and warning, and null gives passed. Because the when has no else branch, any other
        // value leaves the last validation result in place.
        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
            component,
            decodeString(-1493482937, -1493472342, 66908494021593L.toInt()),
            trackOptions,
            lifetime

        ) { newValue ->
            when (newValue) {
                decodeString(-495978905, -495990522, 88270663874557L.toInt()) -> property.validationResult.set(ValidationResult(ValidationStates.validationError))
                decodeString(-495978904, 495997168, 88270663874557L.toInt()) -> property.validationResult.set(ValidationResult(ValidationStates.validationWarning))
                null -> property.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }

        // Only a value equal to Boolean true wraps the control in an empty border; false, null or
        // a non-Boolean value returns the bare control.
        if (component.getClientProperty(decodeString(-1493482944, 1493493849, 66908494021593L.toInt())) == true) return property.withBorder(BeEmptyBorder())
        return beComboBox as BeControl
    }


    /**
     * List items are rendered with a throwaway JList, not selected and not focused. Each item gets
     * a fresh TrackOptions holding only the session and false, while the editor component gets the
     * caller's options.
     */
    private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
        val items = convertItems(component) { item, i ->
            val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
            // If the renderer returns null, the !! throws a NullPointerException and conversion
            // stops.
            listCellRendererComponent!!.toBeModel(
                TrackOptions(trackOptions.session, false), lifetime
            )
        }
        val beModel = component.editor.editorComponent.toBeModel(trackOptions, lifetime)
        val comboBox = BeEditorComboBox(beModel)
        // Values are filled only once here, and the editable path registers no list listener, so
        // later Swing model changes are not copied into this control.
        comboBox.values.addAll(items)

        comboBox.validationStyle.set(ValidationStyle.Border)

        // Every model-side index change is written straight to the Swing combo, wrapped in the
        // hooks. Unlike the non-editable path, this one has no modelChangeTrack check.
        comboBox.selectedIndex.change.advise(lifetime) {
            trackOptions.beforeModelChange?.invoke()
            component.selectedIndex = it
            trackOptions.afterModelChange?.invoke()
        }
        return comboBox
    }

    private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
        val items = convertItems(component) { item, i ->
            val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
            listCellRendererComponent!!.toBeModel(
                TrackOptions(trackOptions.session, false), lifetime
            )
        }


        // Fallback chain for the initial selection. With 3 items and selectedIndex 1 it uses
        // items[1]; with selectedIndex -1 it uses items[0]; with an empty model it renders a null
        // value at index 0, using the caller's TrackOptions.
        val selectedItem = items.getOrNull(component.selectedIndex) ?: items.firstOrNull() ?: component.renderer.getListCellRendererComponent(JList(), null, 0, false, false).toBeModel(trackOptions, lifetime)
        // The callback refers to comboBox, which is assigned only once combobox returns. If the
        // callback read it before then, it would throw UninitializedPropertyAccessException.
        lateinit var comboBox: BeComboBox
        // The callback does nothing unless modelChangeTrack is set. Otherwise it maps the chosen
        // model value back to an index with indexOf.
        comboBox = combobox(lifetime, items, selectedItem, "", { it ->
            if (!trackOptions.modelChangeTrack) return@combobox
            trackOptions.beforeModelChange?.invoke()
            // The provider may point the write at a different JComboBox; the converted component
            // is used when the provider is absent or returns something else.
            val component1 = (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*>) ?: component
            // indexOf compares with equals and returns the first match. An unmatched value gives
            // -1, which JComboBox treats as clearing the selection.
            component1.selectedIndex = comboBox.values.indexOf(it)
            trackOptions.afterModelChange?.invoke()
        }, { it as BeControl })

        // Swing-to-model list syncing is installed only when componentChangeTrack is set.
        if (trackOptions.componentChangeTrack) {
            val dataListener = object : ListDataListener {
                override fun intervalAdded(e: javax.swing.event.ListDataEvent) {
                    // Events whose source is not the current model are ignored, for example those
                    // from a model that has since been swapped out.
                    if (e.source != component.model) return
                    // Every item is rendered again, but only the added slice is inserted. For
                    // example, index0=2 and index1=3 take subList(2, 4) and insert those two items
                    // at position 2.
                    val list = convertItems(component) { item, i ->
                        val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
                        listCellRendererComponent!!.toBeModel(
                            TrackOptions(trackOptions.session, false), lifetime
                        )
                    }
                    trackOptions.beforeComponentChange?.invoke()
                    // The selected value is set from the freshly rendered list before the new
                    // items are inserted into values.
                    comboBox.value = list.getOrNull(component.selectedIndex)
                    comboBox.values.addAll(e.index0, list.subList(e.index0, e.index1 + 1))
                    trackOptions.afterComponentChange?.invoke()
                }

                override fun intervalRemoved(e: javax.swing.event.ListDataEvent) {
                    if (e.source != component.model) return
                    val list = convertItems(component) { item, i ->
                        val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
                        listCellRendererComponent!!.toBeModel(
                            TrackOptions(trackOptions.session, false), lifetime
                        )
                    }
                    trackOptions.beforeComponentChange?.invoke()
                    comboBox.value = list.getOrNull(component.selectedIndex)
                    // Each removal shifts later items down, so index0 is removed repeatedly. For
                    // example, index0=1 and index1=3 remove three times at position 1.
                    repeat(e.index1 - e.index0 + 1) { comboBox.values.removeAt(e.index0) }

                    trackOptions.afterComponentChange?.invoke()
                }

                override fun contentsChanged(e: javax.swing.event.ListDataEvent) {
                    if (e.source != component.model) return
                    val list = convertItems(component) { item, i ->
                        val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
                        listCellRendererComponent!!.toBeModel(
                            TrackOptions(trackOptions.session, false), lifetime
                        )
                    }

                    trackOptions.beforeComponentChange?.invoke()
                    // A contents change replaces every value and then sets the selection after the
                    // refill, whereas add and remove set it first.
                    comboBox.values.removeAll { true }
                    comboBox.values.addAll(list)
                    comboBox.value = list.getOrNull(component.selectedIndex)
                    trackOptions.afterComponentChange?.invoke()
                }
            }
            // The listener is added only if the lifetime is still alive, and it is removed when
            // the lifetime terminates.
            lifetime.bracketIfAlive({ component.model.addListDataListener(dataListener) }) { component.model.removeListDataListener(dataListener) }
        }
        return comboBox
    }


    /**
     * Calls the converter for each model element with its index, in model order. An empty model
     * gives an empty list.
     */
    private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
        val list = mutableListOf<R>()
        for (i in 0 until component.model.size) {
            val element = component.model.getElementAt(i)
            list.add(itemConverter(element, i))
        }
        return list
    }

    companion object {
        // Packed string constants, unpacked once when the class is loaded.
        private val packedStrings: Array<String?>

        // Lazily decoded strings, one slot per packed string.
        private val stringCache: Array<String?>

        // Per-string base key, selected by the first character of the packed string.
        private val baseKeys = intArrayOf(
            37, 170, 113, 212, 203, 250, 91, 78, 35, 123,
            44, 108, 88, 194, 135, 175, 25, 231, 52, 159,
            233, 139, 57, 104, 204, 142, 6, 131, 67, 144,
            243, 5, 70, 205, 15, 164, 143, 97, 244, 184,
            125, 27, 56, 146, 145, 2, 137, 69, 130, 179,
            64, 221, 222, 31, 176, 101, 0, 149, 213, 32,
            140, 42, 112, 160, 53, 73, 12, 223, 189, 172,
            136, 41, 85, 39, 124, 19, 230, 211, 21, 255,
            253, 65, 248, 55, 98, 237, 215, 83, 47, 218,
            132, 225, 43, 14, 76, 45, 72, 169, 201, 48,
            147, 81, 1, 171, 217, 163, 234, 152, 82, 115,
            87, 191, 106, 228, 252, 220, 195, 198, 157, 242,
            105, 22, 208, 4, 119, 75, 183, 207, 102, 126,
            158, 62, 128, 182, 7, 66, 249, 209, 107, 168,
            100, 173, 155, 219, 232, 38, 236, 226, 245, 241,
            8, 18, 154, 58, 229, 199, 239, 185, 11, 235,
            133, 122, 156, 121, 197, 181, 238, 193, 178, 251,
            92, 74, 120, 141, 46, 26, 240, 162, 138, 118,
            214, 103, 36, 61, 161, 196, 174, 10, 129, 227,
            79, 60, 150, 77, 23, 186, 153, 109, 13, 247,
            86, 3, 20, 192, 127, 117, 59, 216, 51, 224,
            33, 30, 148, 24, 9, 29, 210, 206, 167, 34,
            200, 246, 50, 180, 254, 54, 63, 40, 89, 177,
            188, 84, 202, 93, 111, 80, 134, 166, 95, 17,
            96, 90, 16, 99, 28, 190, 71, 151, 187, 165,
            116, 110, 114, 49, 68, 94
        )

        /**
         * Fills an 11-entry table by cutting chunks out of the blobs and XORing each char with key
         * xor a mask. After the first chunk, each chunk's length is read from the char just before
         * it.
         */
        init {
            val table = arrayOfNulls<String>(11)
            var count = 0
            var blob = ""
            var blobLength = "".length
            var chunkLength = 9
            var pos = -1
            var key = 111
            var secondBlob = false
            while (true) {
                pos++
                val cs = blob.substring(pos, pos + chunkLength).toCharArray()
                var j = 0
                do {
                    // The mask repeats every 7 chars. For example, j=8 gives 8%7=1, mask 121, and
                    // with key 111 the XOR value is 111 xor 121 = 22.
                    val mask = when (j % 7) {
                        0 -> 38
                        1 -> 121
                        2 -> 67
                        3 -> 43
                        4 -> 97
                        5 -> 41
                        else -> 89
                    }
                    cs[j] = (cs[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < cs.size)
                table[count++] = String(cs).intern()
                pos += chunkLength
                if (pos < blobLength) {
                    // The next chunk's length is stored in front of it.
                    chunkLength = blob[pos].code
                    continue
                }
                // After the first blob is used up, one more pass runs with key 121 and starting
                // chunk length 2. When that pass ends, the loop stops.
                if (secondBlob) break
                blob = ""
                blobLength = "".length
                chunkLength = 2
                pos = -1
                key = 121
                secondBlob = true
            }
            packedStrings = table
            stringCache = arrayOfNulls(11)
        }

        // Decodes one packed string constant and caches the result.
        private fun decodeString(index: Int, salt: Int, seed: Int): String {
            // The slot is the low 16 bits of index xor seed xor a fixed constant. It must fall in
            // 0..10, or the array access throws.
            val slot = (index xor seed xor 0xffff819d.toInt()) and 0xffff
            if (stringCache[slot] == null) {
                val cs = packedStrings[slot]!!.toCharArray()
                // The base key is looked up in the 256-entry baseKeys table by the low byte of the
                // packed string's first char.
                val base = baseKeys[cs[0].code and 0xff]
                val mixed = salt xor seed
                // The even and odd keys come from the low and second bytes of salt xor seed, minus
                // base, wrapped into 0..255. For example, mixed=0x1234 and base=0x40 give evenKey
                // 52-64+256=244 and oddKey 18-64+256=210.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in cs.indices) {
                    if (j % 2 == 0) {
                        cs[j] = (cs[j].code xor evenKey).toChar()
                        // Rotates the key right by 3 within 8 bits, then mixes in the char just
                        // decoded, so each later char depends on the earlier ones in the same
                        // parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[j].code) and 0xff
                    } else {
                        cs[j] = (cs[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[j].code) and 0xff
                    }
                }
                // The decoded result is stored so the work is done once per slot; later calls
                // return the cached string.
                stringCache[slot] = String(cs).intern()
            }
            return stringCache[slot]!!
        }
    }
}
