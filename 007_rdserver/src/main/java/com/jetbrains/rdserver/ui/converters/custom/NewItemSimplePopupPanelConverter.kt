/*
 * Converts a new-item popup panel into a remote UI model. It walks the Swing component tree
 * depth-first, converts each component with toBeModel, and flattens the resulting model
 * descendants. The first text box found gets an Enter shortcut that fires the panel's apply
 * action. When a tree grid with two or more top-level lines exists, the text box also gets up/down
 * shortcuts that move the grid's selection with wrap-around, the grid gets a double-click apply,
 * and both are stacked in a vertical grid. Otherwise the text box alone, the grid alone or a
 * fallback label is returned; the label text comes from strings the companion unmasks on demand.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Each converted model is expanded to its own descendants, so text boxes and grids nested
    // inside a converted control are still found by the filters below.
    val components = TreeTraverse.descendantsDfs<JComponent>(component) { it.components.filterIsInstance<JComponent>().asSequence() }
      .map { toBeModel(it, trackOptions, lifetime).descendants() }.flatten()

    // Only the first text box in traversal order is used; with none, textBox is null and every
    // later step that needs it falls through to the grid or the label.
    val textBox = components.filterIsInstance(BeTextBox::class.java).firstOrNull()
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)
    val treeGrid = components.filterIsInstance(BeTreeGrid::class.java).firstOrNull()

    // Enter calls the same applyAction.consume(null) as a double click on the grid, so both paths
    // end in one action.
    val beTextBox = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
      component.applyAction.consume(null)
    }

    // Grid navigation is only wired when the grid's fake root has at least two children; with zero
    // or one child, the bare text box (possibly null) is the result.
    val result = if (treeGrid == null || treeGrid.fakeRoot.children.isEmpty() || treeGrid.fakeRoot.children.size == 1) beTextBox
    else beTextBox?.also { treeGrid.configuration.autoScroll set BeScrollSettings.AUTOSCROLL_TO_SELECTION }
      ?.let { textBoxBehaviorWrapper ->
        val gridNodes = treeGrid.descendantsOfType(BeTreeGridLine::class.java).toList()
        // gridNodes is a list taken once here, so the handlers below cycle over the lines that
        // exist at this point.
        textBoxBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
          val selectedIndex = gridNodes.indexOfFirst { it.isSelected.value }
          // With no selected line, the key press does nothing rather than picking a start line.
          if (selectedIndex < 0) return@withCustomShortcut
          gridNodes[selectedIndex].isSelected.value = false
          val nextIndex = if (selectedIndex != 0) selectedIndex - 1 else gridNodes.size - 1
          gridNodes[nextIndex].isSelected.value = true
        }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
          val selectedIndex = gridNodes.indexOfFirst { it.isSelected.value }
          if (selectedIndex < 0) return@withCustomShortcut
          gridNodes[selectedIndex].isSelected.value = false
          val nextIndex = if (selectedIndex != gridNodes.size - 1) selectedIndex + 1 else 0
          gridNodes[nextIndex].isSelected.value = true
        }
        val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) {
          component.applyAction.consume(null)
        }
        // The text box is placed above the grid, so focus stays in the text box while the arrow
        // keys drive the grid selection.
        verticalGrid {
          row { textBoxBehaviorWrapper }
          row { listBehaviorWrapper }
        }
      } ?: treeGrid
    // A null result means there was neither a usable text box nor a grid, so a label with a bundle
    // message is shown instead; its key is read through decryptString.
    return result ?: label(SplitBackendBundle.message(decryptString(-797298810 - 18463, -797298810 - 35830, 138481833195519L.toInt())))
  }

  companion object {
    // Strings are kept masked and unmasked lazily by decryptString, which caches each result.
    private val encryptedStrings: Array<String?>
    /**
     * Holds the unmasked results, index for index with encryptedStrings; a null entry means that
     * slot has not been read yet.
     */
    private val decryptedStrings: Array<String?>

    init {
      // The eleven slots are filled in the order chunks are read, using count as the next free
      // index.
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 9
      var offset = -1
      var key = 26
      var lastBlock = false
      while (true) {
        // Offset starts at -1 and is pre-incremented, so each pass skips the length character that
        // precedes a chunk.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 119
            1 -> 107
            2 -> 59
            3 -> 32
            4 -> 25
            5 -> 36
            else -> 43
          }
          // Each character is XORed with the block key combined with a mask that repeats every
          // seven positions.
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // After the first chunk of a block, each chunk's length is the code of the character
          // just before it.
          chunkLength = data[offset].code
          continue
        }
        // Decoding runs over two blocks; the second starts with chunk length 2 and key 40, and the
        // loop stops once that block is exhausted.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        offset = -1
        key = 40
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    private fun decryptString(slotBits: Int, keyBits: Int, mix: Int): String {
      // Only the low 16 bits of the mixed value select the slot, so the caller's arguments must
      // combine to an index below 11.
      val slot = (slotBits xor mix xor 0x509c) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the stored string's first character selects a shift value from a fixed
        // table, which is then subtracted from both running keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 195; 1 -> 63; 2 -> 5; 3 -> 234; 4 -> 111; 5 -> 106; 6 -> 243; 7 -> 253; 8 -> 126; 9 -> 29
          10 -> 191; 11 -> 150; 12 -> 48; 13 -> 248; 14 -> 127; 15 -> 242; 16 -> 197; 17 -> 156; 18 -> 73; 19 -> 238
          20 -> 65; 21 -> 55; 22 -> 28; 23 -> 99; 24 -> 25; 25 -> 81; 26 -> 146; 27 -> 217; 28 -> 163; 29 -> 220
          30 -> 231; 31 -> 174; 32 -> 32; 33 -> 182; 34 -> 121; 35 -> 213; 36 -> 38; 37 -> 209; 38 -> 87; 39 -> 218
          40 -> 172; 41 -> 151; 42 -> 61; 43 -> 86; 44 -> 72; 45 -> 30; 46 -> 16; 47 -> 49; 48 -> 193; 49 -> 230
          50 -> 225; 51 -> 103; 52 -> 198; 53 -> 74; 54 -> 88; 55 -> 221; 56 -> 241; 57 -> 133; 58 -> 205; 59 -> 139
          60 -> 206; 61 -> 227; 62 -> 4; 63 -> 84; 64 -> 12; 65 -> 46; 66 -> 178; 67 -> 53; 68 -> 215; 69 -> 177
          70 -> 162; 71 -> 7; 72 -> 100; 73 -> 3; 74 -> 140; 75 -> 47; 76 -> 210; 77 -> 33; 78 -> 149; 79 -> 245
          80 -> 208; 81 -> 75; 82 -> 246; 83 -> 85; 84 -> 214; 85 -> 147; 86 -> 171; 87 -> 203; 88 -> 144; 89 -> 153
          90 -> 116; 91 -> 39; 92 -> 201; 93 -> 118; 94 -> 224; 95 -> 18; 96 -> 165; 97 -> 11; 98 -> 159; 99 -> 167
          100 -> 240; 101 -> 166; 102 -> 143; 103 -> 168; 104 -> 175; 105 -> 21; 106 -> 66; 107 -> 51; 108 -> 185; 109 -> 50
          110 -> 83; 111 -> 104; 112 -> 78; 113 -> 82; 114 -> 110; 115 -> 23; 116 -> 232; 117 -> 105; 118 -> 158; 119 -> 222
          120 -> 17; 121 -> 216; 122 -> 120; 123 -> 97; 124 -> 64; 125 -> 36; 126 -> 56; 127 -> 131; 128 -> 62; 129 -> 19
          130 -> 134; 131 -> 57; 132 -> 212; 133 -> 164; 134 -> 8; 135 -> 236; 136 -> 254; 137 -> 37; 138 -> 102; 139 -> 186
          140 -> 45; 141 -> 252; 142 -> 9; 143 -> 180; 144 -> 91; 145 -> 155; 146 -> 160; 147 -> 13; 148 -> 211; 149 -> 114
          150 -> 70; 151 -> 52; 152 -> 0; 153 -> 95; 154 -> 124; 155 -> 92; 156 -> 244; 157 -> 76; 158 -> 249; 159 -> 42
          160 -> 31; 161 -> 189; 162 -> 152; 163 -> 26; 164 -> 15; 165 -> 202; 166 -> 71; 167 -> 145; 168 -> 94; 169 -> 128
          170 -> 181; 171 -> 233; 172 -> 27; 173 -> 44; 174 -> 194; 175 -> 93; 176 -> 219; 177 -> 10; 178 -> 122; 179 -> 1
          180 -> 226; 181 -> 207; 182 -> 24; 183 -> 108; 184 -> 229; 185 -> 138; 186 -> 223; 187 -> 154; 188 -> 34; 189 -> 67
          190 -> 79; 191 -> 14; 192 -> 90; 193 -> 250; 194 -> 247; 195 -> 148; 196 -> 173; 197 -> 115; 198 -> 60; 199 -> 77
          200 -> 192; 201 -> 2; 202 -> 40; 203 -> 135; 204 -> 69; 205 -> 141; 206 -> 80; 207 -> 117; 208 -> 176; 209 -> 196
          210 -> 130; 211 -> 112; 212 -> 101; 213 -> 228; 214 -> 89; 215 -> 187; 216 -> 169; 217 -> 107; 218 -> 43; 219 -> 129
          220 -> 136; 221 -> 183; 222 -> 6; 223 -> 200; 224 -> 170; 225 -> 190; 226 -> 199; 227 -> 255; 228 -> 109; 229 -> 184
          230 -> 179; 231 -> 157; 232 -> 35; 233 -> 125; 234 -> 235; 235 -> 58; 236 -> 54; 237 -> 96; 238 -> 188; 239 -> 239
          240 -> 123; 241 -> 132; 242 -> 113; 243 -> 22; 244 -> 142; 245 -> 161; 246 -> 204; 247 -> 68; 248 -> 59; 249 -> 237
          250 -> 251; 251 -> 98; 252 -> 20; 253 -> 41; 254 -> 137
          else -> 119
        }
        val combined = keyBits xor mix
        // Two 8-bit keys come from the low and the second byte of keyBits xor mix, minus the
        // shift, wrapped into 0..255; for example, 10 minus a shift of 20 gives -10, which becomes
        // 246.
        var evenKey = (combined and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((combined and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys; after each character, its key is rotated right
        // by three bits within 8 bits and XORed with the just-unmasked character, so characters
        // must be processed front to back.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The result is interned and cached, so later calls for the same slot return it without
        // repeating the work.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
