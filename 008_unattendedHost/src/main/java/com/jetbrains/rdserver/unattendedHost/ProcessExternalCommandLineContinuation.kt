/*
 * Opens one of several IDE dialogs chosen by a requested dialog name and answers with a CliResult.
 * invoke compares requestedDialog against string constants that the companion object rebuilds at
 * runtime. Some names open Settings or the plugin manager for the default project, and others are
 * forwarded to showDialogStarter as an action name. Any other value, null included, shows an error
 * dialog and returns exit code 1. The companion's init fills encryptedStrings once when the class
 * loads, and decryptString then decodes entries on demand and caches them in decryptedStrings.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the requested dialog name and the starter that runs actions by name; requestedDialog may
 * be null, which always ends in the error path of invoke.
 */
internal class ProcessExternalCommandLineContinuation(
  private val requestedDialog: String?,
  private val showDialogStarter: ShowDialogStarter
) {

  /**
   * Every matched branch returns CliResult.OK right away, so control reaches the error code below
   * only when no branch matched; the scope parameter is not read here.
   */
  suspend operator fun invoke(scope: CoroutineScope): CliResult {
    val stringKey = 4373643176024L
    // The when is used as a statement with no else branch, so an unmatched or null requestedDialog
    // simply falls through to the error message.
    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    when (requestedDialog) {
     decryptString(1366535820 - (-803).toChar().code, 1366404750 + (-3173).toChar().code, stringKey.toInt()) -> {

      val defProject = application.serviceAsync<ProjectManager>().defaultProject

      // Every configurable group of the default project is passed as varargs, so the full settings
      // tree opens with no project open.
      ShowSettingsUtil.getInstance().showSettingsDialog(defProject, *ShowSettingsUtilImpl.getConfigurableGroups(defProject, true))

      return CliResult.OK
     }

     decryptString(1366535820 - (-801).toChar().code, 1366404750 + (-3503).toChar().code, stringKey.toInt()) -> {
      // The action name is also a decoded constant, so the string passed to invokeAction comes
      // from the same packed table as the branch label.
      showDialogStarter.invokeAction(decryptString(1366535820 - (-794).toChar().code, 1366535820 - (-14689).toChar().code, stringKey.toInt()))
      return CliResult.OK

     }

     decryptString(1366535820 - (-802).toChar().code, -1366535820 - -(-559).toChar().code, stringKey.toInt()) -> {
      val defProject = application.serviceAsync<ProjectManager>().defaultProject

      val configurable = PluginManagerConfigurable()
      // The finally block disposes the configurable's UI even if editConfigurable throws, so its
      // Swing resources are not left behind.
      try {
        ShowSettingsUtil.getInstance().editConfigurable(defProject, configurable)
      }
      finally {
        configurable.disposeUIResources()
      }

      return CliResult.OK

     }

     decryptString(1366535820 - (-800).toChar().code, 1366535820 - (-4991).toChar().code, stringKey.toInt()) -> {
      showDialogStarter.invokeAction(decryptString(1366535820 - (-793).toChar().code, -1366535820 - -(-17273).toChar().code, stringKey.toInt()))
      return CliResult.OK

     }

     decryptString(1366535820 - (-799).toChar().code, -1366535820 - -(-16665).toChar().code, stringKey.toInt()) -> {
      showDialogStarter.invokeAction(decryptString(1366535820 - (-792).toChar().code, 1366535820 - (-5199).toChar().code, stringKey.toInt()))
      return CliResult.OK

     }

    }
    // The bundle message gets requestedDialog as its argument, or a decoded fallback text when it
    // is null.
    val message = CodeWithMeUnattendedHostBundle.message(
      decryptString(1366535820 - (-791).toChar().code, -1366535820 - -(-8962).toChar().code, stringKey.toInt()),
      requestedDialog ?: decryptString(1366535820 - (-790).toChar().code, 1366404750 + (-7693).toChar().code, stringKey.toInt()))
    Messages.showErrorDialog(message,
                             CommonBundle.message(decryptString(1366535820 - (-789).toChar().code, -1366535820 - -(-15667).toChar().code, stringKey.toInt())))
    // Exit code 1 and the same message text are returned, so the caller receives the text that the
    // user saw.
    return CliResult(1, message)
  }

  companion object {
    /**
     * Packed entries in slot order; each one is filled once by init and then only read.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(17)
    /**
     * Per-slot cache of decoded text, filled lazily by decryptString.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(17)

    init {
      // The second call starts at the count returned by the first, so its entries are appended
      // after the first segment's entries instead of overwriting them.
      val count = unpackSegment("", 8, 35, 0)
      unpackSegment("", 2, 118, count)
    }

    // Splits a length-prefixed packed segment into encryptedStrings, unmasking each entry.
    private fun unpackSegment(data: String, firstLength: Int, key: Int, start: Int): Int {
      // The first entry's length comes from firstLength, and each later entry is preceded by one
      // char whose code is that entry's length.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 117
            1 -> 9
            2 -> 62
            3 -> 38
            4 -> 55
            5 -> 43
            else -> 6
          }
          // The mask cycles through seven values by position inside the entry and is combined with
          // the segment key; for example, with key 35, position 0 is xored with 35 xor 117.
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        // The return value is the next free slot, which is why unpackSegment can be chained across
        // segments.
        encryptedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        // The length char is consumed here and pos moves past it, so the next substring starts at
        // the entry's first char.
        length = data[pos].code
        pos++
      }
    }

    // Decodes one of the packed string constants on first use and caches it.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The index, key and fixed constant are combined into a slot, which must fall within 0..16
      // to address the 17-entry arrays.
      val slot = (index xor key xor 0x19f7) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char picks a shift from a 256-entry table, and 255
        // takes the else value.
        val shift = when (chars[0].code and 0xff) {
          0 -> 236; 1 -> 230; 2 -> 171; 3 -> 129; 4 -> 46; 5 -> 138; 6 -> 15; 7 -> 23
          8 -> 237; 9 -> 205; 10 -> 16; 11 -> 173; 12 -> 66; 13 -> 106; 14 -> 76; 15 -> 134
          16 -> 26; 17 -> 191; 18 -> 231; 19 -> 115; 20 -> 20; 21 -> 133; 22 -> 3; 23 -> 67
          24 -> 87; 25 -> 192; 26 -> 244; 27 -> 29; 28 -> 1; 29 -> 12; 30 -> 38; 31 -> 232
          32 -> 189; 33 -> 116; 34 -> 194; 35 -> 74; 36 -> 152; 37 -> 139; 38 -> 80; 39 -> 207
          40 -> 161; 41 -> 6; 42 -> 156; 43 -> 5; 44 -> 241; 45 -> 150; 46 -> 77; 47 -> 190
          48 -> 174; 49 -> 27; 50 -> 137; 51 -> 175; 52 -> 217; 53 -> 143; 54 -> 238; 55 -> 35
          56 -> 52; 57 -> 126; 58 -> 91; 59 -> 172; 60 -> 144; 61 -> 32; 62 -> 120; 63 -> 75
          64 -> 253; 65 -> 117; 66 -> 90; 67 -> 109; 68 -> 48; 69 -> 124; 70 -> 43; 71 -> 196
          72 -> 107; 73 -> 99; 74 -> 252; 75 -> 108; 76 -> 10; 77 -> 219; 78 -> 53; 79 -> 166
          80 -> 195; 81 -> 18; 82 -> 233; 83 -> 22; 84 -> 31; 85 -> 121; 86 -> 239; 87 -> 70
          88 -> 149; 89 -> 153; 90 -> 59; 91 -> 8; 92 -> 114; 93 -> 208; 94 -> 255; 95 -> 159
          96 -> 132; 97 -> 157; 98 -> 34; 99 -> 11; 100 -> 163; 101 -> 97; 102 -> 211; 103 -> 224
          104 -> 81; 105 -> 128; 106 -> 170; 107 -> 55; 108 -> 242; 109 -> 62; 110 -> 248; 111 -> 148
          112 -> 178; 113 -> 50; 114 -> 136; 115 -> 220; 116 -> 57; 117 -> 202; 118 -> 56; 119 -> 40
          120 -> 49; 121 -> 165; 122 -> 210; 123 -> 240; 124 -> 146; 125 -> 45; 126 -> 111; 127 -> 84
          128 -> 105; 129 -> 21; 130 -> 225; 131 -> 58; 132 -> 96; 133 -> 250; 134 -> 164; 135 -> 168
          136 -> 140; 137 -> 254; 138 -> 223; 139 -> 135; 140 -> 249; 141 -> 118; 142 -> 61; 143 -> 33
          144 -> 14; 145 -> 201; 146 -> 89; 147 -> 176; 148 -> 37; 149 -> 102; 150 -> 226; 151 -> 209
          152 -> 110; 153 -> 218; 154 -> 41; 155 -> 72; 156 -> 39; 157 -> 25; 158 -> 104; 159 -> 245
          160 -> 198; 161 -> 65; 162 -> 251; 163 -> 229; 164 -> 44; 165 -> 188; 166 -> 142; 167 -> 160
          168 -> 122; 169 -> 51; 170 -> 200; 171 -> 141; 172 -> 185; 173 -> 187; 174 -> 127; 175 -> 30
          176 -> 7; 177 -> 86; 178 -> 2; 179 -> 155; 180 -> 24; 181 -> 63; 182 -> 246; 183 -> 235
          184 -> 186; 185 -> 0; 186 -> 158; 187 -> 181; 188 -> 154; 189 -> 93; 190 -> 60; 191 -> 216
          192 -> 95; 193 -> 227; 194 -> 36; 195 -> 193; 196 -> 199; 197 -> 92; 198 -> 9; 199 -> 83
          200 -> 112; 201 -> 79; 202 -> 203; 203 -> 215; 204 -> 167; 205 -> 162; 206 -> 234; 207 -> 151
          208 -> 243; 209 -> 78; 210 -> 179; 211 -> 100; 212 -> 204; 213 -> 222; 214 -> 103; 215 -> 4
          216 -> 177; 217 -> 119; 218 -> 125; 219 -> 13; 220 -> 47; 221 -> 206; 222 -> 64; 223 -> 131
          224 -> 85; 225 -> 17; 226 -> 221; 227 -> 214; 228 -> 147; 229 -> 98; 230 -> 94; 231 -> 184
          232 -> 54; 233 -> 247; 234 -> 73; 235 -> 228; 236 -> 182; 237 -> 101; 238 -> 88; 239 -> 169
          240 -> 71; 241 -> 123; 242 -> 183; 243 -> 212; 244 -> 145; 245 -> 42; 246 -> 82; 247 -> 68
          248 -> 213; 249 -> 130; 250 -> 180; 251 -> 28; 252 -> 19; 253 -> 197; 254 -> 69
          else -> 113
        }
        // Low and high bytes of seed xor key each have shift subtracted and are wrapped into
        // 0..255; for example, low byte 10 with shift 236 gives -226, and adding 256 makes it 30.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys, so two interleaved streams are
        // decoded.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // After each char the key is rotated right by 3 within a byte and xored with the
            // decoded char; for example, key 0x01 becomes 0x20 before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded text is stored so that later calls with the same slot skip decoding and
        // return the cached string.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
