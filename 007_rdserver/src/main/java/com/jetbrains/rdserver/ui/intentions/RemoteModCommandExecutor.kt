/*
 * Checks the mod commands handed to this executor before the base executor runs them, so that a
 * guest client session cannot run a command outside an allow list. The interactive and batch paths
 * each ask isGuest whether the acting client is a guest. They then test the command against the
 * allow list for that path, and a refused command is swapped for a ready-made error command that
 * the base class runs instead. Every check is skipped while AltEnterMenu.pendingState is set. The
 * companion object fills a table of packed strings once at class load and decodes entries on
 * demand for the message key and the registry key used above.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {

  /**
   * Built once per executor and run by the base class in place of any refused command, so the
   * guest gets a message instead of the command's effect.
   */
  private val commandIsNotAvailable = ModCommand.error(SplitBackendBundle.message(decryptString(-1023374502, 1023356333, -1023374782)))

  /**
   * Read from the registry on every access rather than cached, so changing the flag changes which
   * dialog-based commands a guest may run without creating a new executor.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decryptString(-1327540297, -1327541127, -1327540563))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // The editor is passed so that the client owning that editor is checked, not only the current
    // client id; with && short-circuiting, the recursive command check runs only for guests.
    if (AltEnterMenu.pendingState == null && isGuest(editor) && !command.isAvailableForInteractive()) {
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
    else {
      super.executeInteractively(context, command, editor)
    }
  }

  /**
   * Recursively decides whether a guest may run this command interactively; a composite passes
   * only if every child passes, and an empty composite passes because all on an empty list is
   * true. The when has no else branch, so it compiles only while every command type is listed.
   * Example: a composite of ModUpdateFileText and ModEditOptions with the registry flag off yields
   * false.
   */
  private fun ModCommand.isAvailableForInteractive(): Boolean = when (this) {
    is ModCompositeCommand -> this.commands().all { it.isAvailableForInteractive() }
    is ModUpdateSystemOptions -> false
    is ModShowConflicts -> canShowDialog
    is ModEditOptions -> canShowDialog

    // Allowed:
    is ModChooseAction,
    is ModCopyToClipboard, is ModOpenUrl,
    is ModCreateFile, is ModDeleteFile, is ModMoveFile,
    is ModDisplayMessage, is ModHighlight, is ModNavigate,
    is ModNothing, is ModStartRename, is ModStartTemplate,
    is ModUpdateFileText, is ModUpdateReferences -> true
  }

  /**
   * No editor is available here, so isGuest falls back to the current client id.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    // Runs the real command when a menu state is pending, the client is not a guest, or every part
    // of the command is allowed; otherwise only the error command runs.
    return if (AltEnterMenu.pendingState != null || !isGuest() || command.isAvailableForBatch())
      super.executeInBatch(context, command)
    else
      super.executeInBatch(context, commandIsNotAvailable)
  }

  /**
   * Unlike the interactive list, ModShowConflicts and ModEditOptions are allowed here whatever the
   * registry flag says, while ModUpdateSystemOptions is still refused, even inside a composite.
   */
  private fun ModCommand.isAvailableForBatch(): Boolean = when (this) {
    is ModCompositeCommand -> this.commands().all { it.isAvailableForBatch() }

    is ModUpdateSystemOptions -> false

    is ModShowConflicts -> true

    // Allowed in batch mode:
    is ModChooseAction,
    is ModCopyToClipboard, is ModOpenUrl,
    is ModCreateFile, is ModDeleteFile, is ModMoveFile,
    is ModDisplayMessage, is ModHighlight, is ModNavigate,
    is ModNothing, is ModStartRename, is ModStartTemplate,
    is ModUpdateFileText,
    is ModEditOptions, is ModUpdateReferences -> true
  }

  /**
   * Returns false whenever AltEnterMenu.pendingState is set or no application session exists for
   * the resolved client; the client id comes from the editor when one is given and no state is
   * pending, otherwise from ClientId.current.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    var clientId: ClientId? = editor?.takeIf { AltEnterMenu.pendingState == null }?.let { ClientEditorManager.getClientId(it) }
    clientId = clientId?.takeIf { AltEnterMenu.pendingState == null } ?: ClientId.current
    val session = ClientSessionsManager.getAppSession(clientId)
    return AltEnterMenu.pendingState == null && session != null && session.isGuest
  }

  companion object {
    /**
     * Both arrays are indexed by the same slot: packedStrings holds the masked form written by
     * unpackStrings, and stringCache holds the decoded form of that slot once requested.
     */
    private val packedStrings = arrayOfNulls<String>(11)
    private val stringCache = arrayOfNulls<String>(11)

    init {
      // The second call starts at the count returned by the first, so the two blobs fill
      // consecutive slots without overlap.
      val count = unpackStrings("", 26, 46, 0)
      unpackStrings("", 19, 84, count)
    }

    // Splits a blob into length-prefixed segments and unmasks each one into the packed table.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // Each char is XORed with the call's key combined with a position mask that repeats
          // every seven chars, so equal input chars at different positions unmask differently.
          chars[position] = (chars[position].code xor (key xor segmentMask(position))).toChar()
        }
        packedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        // The char right after a segment gives the next segment's length; offset then steps past
        // it, so a length prefix is never unmasked itself.
        length = blob[offset].code
        offset++
      }
    }

    /**
     * Seven mask values cycle by position within a segment, so position 7 reuses the value for
     * position 0.
     */
    private fun segmentMask(position: Int): Int = when (position % 7) {
      0 -> 46
      1 -> 68
      2 -> 9
      3 -> 25
      4 -> 52
      5 -> 81
      else -> 4
    }

    // Decodes a packed string on first use and caches the result.
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The slot depends only on index xor salt and the constant, not on seed, and must land in
      // 0..10 or the array access throws.
      val slot = (index xor salt xor 0x118) and 0xffff
      if (stringCache[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        // The first packed char, cut to a byte and passed through the substitution table, lowers
        // both starting keys by the same amount.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor salt
        // Even and odd positions use separate keys taken from the low and high bytes of seed xor
        // salt; a negative result wraps into 0..255, e.g. low byte 10 minus shift 30 gives -20,
        // then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each char the key is rotated right three bits within a byte and XORed with the
            // decoded char, so each output depends on all earlier chars of the same parity; e.g.
            // key 1 rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached so later calls for the same slot return the same instance without
        // decoding again.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }

    /**
     * Byte substitution used only for the starting key shift; since the caller masks its input to
     * a byte, only 255 reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 2; 1 -> 132; 2 -> 207; 3 -> 72; 4 -> 183; 5 -> 34; 6 -> 176; 7 -> 56
      8 -> 78; 9 -> 117; 10 -> 90; 11 -> 40; 12 -> 135; 13 -> 57; 14 -> 18; 15 -> 212
      16 -> 171; 17 -> 5; 18 -> 23; 19 -> 102; 20 -> 205; 21 -> 180; 22 -> 204; 23 -> 14
      24 -> 103; 25 -> 144; 26 -> 71; 27 -> 19; 28 -> 22; 29 -> 239; 30 -> 50; 31 -> 170
      32 -> 168; 33 -> 218; 34 -> 114; 35 -> 254; 36 -> 149; 37 -> 121; 38 -> 77; 39 -> 35
      40 -> 81; 41 -> 128; 42 -> 88; 43 -> 44; 44 -> 169; 45 -> 233; 46 -> 142; 47 -> 181
      48 -> 107; 49 -> 7; 50 -> 11; 51 -> 187; 52 -> 197; 53 -> 106; 54 -> 60; 55 -> 27
      56 -> 37; 57 -> 248; 58 -> 223; 59 -> 153; 60 -> 59; 61 -> 211; 62 -> 210; 63 -> 109
      64 -> 115; 65 -> 17; 66 -> 235; 67 -> 193; 68 -> 12; 69 -> 253; 70 -> 3; 71 -> 178
      72 -> 13; 73 -> 31; 74 -> 20; 75 -> 97; 76 -> 162; 77 -> 152; 78 -> 215; 79 -> 186
      80 -> 238; 81 -> 49; 82 -> 214; 83 -> 131; 84 -> 209; 85 -> 99; 86 -> 199; 87 -> 30
      88 -> 58; 89 -> 89; 90 -> 202; 91 -> 116; 92 -> 33; 93 -> 164; 94 -> 157; 95 -> 62
      96 -> 0; 97 -> 232; 98 -> 36; 99 -> 139; 100 -> 52; 101 -> 203; 102 -> 42; 103 -> 182
      104 -> 120; 105 -> 10; 106 -> 179; 107 -> 96; 108 -> 219; 109 -> 101; 110 -> 104; 111 -> 222
      112 -> 177; 113 -> 174; 114 -> 41; 115 -> 185; 116 -> 113; 117 -> 25; 118 -> 250; 119 -> 195
      120 -> 127; 121 -> 125; 122 -> 15; 123 -> 242; 124 -> 246; 125 -> 24; 126 -> 146; 127 -> 76
      128 -> 111; 129 -> 86; 130 -> 134; 131 -> 165; 132 -> 65; 133 -> 167; 134 -> 154; 135 -> 150
      136 -> 95; 137 -> 47; 138 -> 175; 139 -> 87; 140 -> 221; 141 -> 70; 142 -> 189; 143 -> 148
      144 -> 16; 145 -> 155; 146 -> 159; 147 -> 151; 148 -> 69; 149 -> 247; 150 -> 143; 151 -> 73
      152 -> 130; 153 -> 118; 154 -> 122; 155 -> 133; 156 -> 105; 157 -> 85; 158 -> 141; 159 -> 196
      160 -> 83; 161 -> 39; 162 -> 237; 163 -> 43; 164 -> 136; 165 -> 244; 166 -> 29; 167 -> 137
      168 -> 28; 169 -> 251; 170 -> 224; 171 -> 206; 172 -> 74; 173 -> 216; 174 -> 160; 175 -> 158
      176 -> 227; 177 -> 112; 178 -> 249; 179 -> 79; 180 -> 191; 181 -> 243; 182 -> 140; 183 -> 8
      184 -> 234; 185 -> 190; 186 -> 21; 187 -> 108; 188 -> 9; 189 -> 63; 190 -> 1; 191 -> 163
      192 -> 184; 193 -> 252; 194 -> 192; 195 -> 4; 196 -> 225; 197 -> 138; 198 -> 129; 199 -> 54
      200 -> 6; 201 -> 241; 202 -> 201; 203 -> 80; 204 -> 126; 205 -> 119; 206 -> 84; 207 -> 228
      208 -> 156; 209 -> 92; 210 -> 55; 211 -> 46; 212 -> 198; 213 -> 145; 214 -> 48; 215 -> 110
      216 -> 236; 217 -> 245; 218 -> 26; 219 -> 75; 220 -> 53; 221 -> 45; 222 -> 217; 223 -> 98
      224 -> 38; 225 -> 220; 226 -> 172; 227 -> 231; 228 -> 51; 229 -> 200; 230 -> 124; 231 -> 64
      232 -> 173; 233 -> 82; 234 -> 188; 235 -> 229; 236 -> 67; 237 -> 32; 238 -> 93; 239 -> 208
      240 -> 161; 241 -> 68; 242 -> 94; 243 -> 66; 244 -> 61; 245 -> 91; 246 -> 194; 247 -> 166
      248 -> 213; 249 -> 255; 250 -> 230; 251 -> 226; 252 -> 147; 253 -> 240; 254 -> 100
      else -> 123
    }
  }

}
