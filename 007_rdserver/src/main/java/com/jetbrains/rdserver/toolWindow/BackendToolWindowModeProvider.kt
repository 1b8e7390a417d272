/*
 * Picks how a backend tool window is exposed to a client session, as a ToolWindowExtractorMode
 * chosen by tool window id. getBackendToolWindowMode tries its sources in a fixed order: a
 * registry override parsed by getForcedMode, then a view-model extractor, then a
 * ToolWindowExtractorEP entry, then the factory type, and finally the id rules in getDefaultMode.
 * Every id, registry key and bundle key compared or passed here comes from decryptString.
 * decryptString decodes entries of a table that unpackStrings builds once when the object
 * initializes, and it caches each decoded entry.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  // Encoded string table and the cache of its decoded entries.
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * One cache slot per table entry, so both arrays hold 25 entries. A slot stays null until
   * decryptString first decodes it.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(25)

  /**
   * The first source that gives an answer wins. A null id yields DISABLE before any lookup.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val baseMode = run {
      if (id == null) {
        return@run ToolWindowExtractorMode.DISABLE
      }

      val forcedMode = getForcedMode(id)
      if (forcedMode != null) {
        return@run forcedMode
      }

      val extractor = findViewModelExtractor(id, session)
      if (extractor != null) {
        return@run extractor.mode
      }

      val extractorEP = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
      if (extractorEP != null) {
        return@run extractorEP.mode
      }

      val factory = findToolWindowFactory(id)
      // Any factory of this type means PER_CLIENT, whatever the id.
      if (factory is ViewModelToolWindowFactory) {
        return@run ToolWindowExtractorMode.PER_CLIENT
      }

      getDefaultMode(id, session)
    }

    // Only controller sessions turn a mode whose isUnsupported is true into DISABLE. Other
    // sessions get baseMode unchanged.
    if (session.isController) {
      return if (baseMode.isUnsupported) {
        ToolWindowExtractorMode.DISABLE
      } else {
        baseMode
      }
    }
    return baseMode
  }

  /**
   * Six table entries map straight to MIRROR, FALLBACK or DISABLE for every session. The remaining
   * ids depend on whether the app session is a controller and on registry flags. Anything left
   * unmatched ends as UNSUPPORTED.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // Each method has its own seed, which decryptString XORs into both index arguments. Changing
    // it changes which table slot and keys every call here reads.
    val seed = 133189080955331L.toInt()

    when (id) {
      decryptString(-2145091620 - 12515, -2145091620 - 129, seed),
      decryptString(-2145091620 - 12514, 2145091620 + 18247, seed),
      decryptString(-2145091620 - 12513, 2145091620 + 13533, seed),
      decryptString(-2145091620 - 12512, -2145091620 - 10683, seed) -> return ToolWindowExtractorMode.MIRROR
      decryptString(-2145091620 - 12511, 2145091620 + 16928, seed) -> return ToolWindowExtractorMode.FALLBACK
      decryptString(-2145091620 - 12510, -2145091620 - 31271, seed) -> return ToolWindowExtractorMode.DISABLE
    }

    val appSession = session.appSession
    // Inside this block every id returns, so controller app sessions never reach the rules further
    // down.
    if (appSession.isController) {
      if (decryptString(-2145091620 - 12509, -2145091620 - 16169, seed) == id) {
        return if (Registry.`is`(decryptString(-2145091620 - 12524, 2145091620 + 10565, seed))) {
          ToolWindowExtractorMode.PROJECTOR_INSTANCING
        } else {
          ToolWindowExtractorMode.PER_CLIENT
        }
      }
      if (decryptString(-2145091620 - 12523, -2145091620 - 9661, seed) == id &&
          !Registry.`is`(decryptString(-2145091620 - 12522, 2145091620 + 4450, seed))) {
        return ToolWindowExtractorMode.MIRROR
      }
      if (decryptString(-2145091620 - 12521, -2145091620 - 21427, seed) == id &&
          !BackendDebuggerHost.useLuxDebugger(appSession)) {
        return ToolWindowExtractorMode.FALLBACK
      }
      // Every id other than this one entry gets PROJECTOR_STEALING. Only that entry reaches the
      // registry check below.
      if (decryptString(-2145091620 - 12520, -2145091620 - 22154, seed) != id) {
        return ToolWindowExtractorMode.PROJECTOR_STEALING
      }
      return if (Registry.`is`(decryptString(-2145091620 - 12519, -2145091620 - 3208, seed))) {
        ToolWindowExtractorMode.PROJECTOR_INSTANCING
      } else {
        ToolWindowExtractorMode.FALLBACK
      }
    }

    // Reached only when the app session is not a controller.
    if (decryptString(-2145091620 - 12518, -2145091620 - 22676, seed) == id &&
        Registry.`is`(decryptString(-2145091620 - 12517, -2145091620 - 28234, seed))) {
      return ToolWindowExtractorMode.MIRROR
    }

    // Ids outside these three entries end as UNSUPPORTED, which getBackendToolWindowMode turns
    // into DISABLE for controller sessions.
    return when (id) {
      decryptString(-2145091620 - 12532, 2145091620 + 14581, seed) -> ToolWindowExtractorMode.MIRROR
      decryptString(-2145091620 - 12531, 2145091620 + 25980, seed),
      decryptString(-2145091620 - 12530, -2145091620 - 7641, seed) -> ToolWindowExtractorMode.PER_CLIENT
      else -> ToolWindowExtractorMode.UNSUPPORTED
    }
  }

  /**
   * Returns true only when id equals one of two fixed table entries.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val seed = 134935341579685L.toInt()
    return decryptString(-354020070 - 19083, 354020070 + 30432, seed) == id ||
           decryptString(-354020070 - 19088, 354020070 + 13981, seed) == id
  }

  /**
   * Reads a registry string of semicolon-separated name=MODE pairs, trimmed on both sides. For
   * example "A=MIRROR; B = DISABLE" gives MIRROR for A and DISABLE for B. The first pair whose
   * name equals id and whose mode parses wins. An unparsable mode is logged, and the search moves
   * on to later pairs.
   */
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val seed = 126407199858910L.toInt()
    val registryValue = Registry.stringValue(decryptString(-2017429440 + 57264, -2017429440 + 43100, seed))

    // An empty registry value means no override for any id.
    if (registryValue.isEmpty()) {
      return null
    }

    for (assignment in registryValue.split(';')) {
      // With limit 2, "X=A=B" splits into "X" and "A=B", and that mode name then fails valueOf and
      // is logged. A pair with no '=' is skipped.
      val (rawToolWindow, rawModeName) = assignment.split('=', limit = 2).takeIf { it.size == 2 } ?: continue
      val toolWindow = rawToolWindow.trim()
      val modeName = rawModeName.trim()

      if (id != toolWindow) {
        continue
      }

      try {
        return ToolWindowExtractorMode.valueOf(modeName)
      } catch (e: IllegalArgumentException) {
        Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
      }
    }
    return null
  }

  /**
   * The bundle key depends on the IDE: CLion and AppCode share one message, and every other
   * platform gets another.
   */
  fun getSupportedToolWindowsList(): String {
    val seed = 121394702692133L.toInt()
    return when {
      PlatformUtils.isCLion() || PlatformUtils.isAppCode() -> {
        SplitBackendBundle.message(decryptString(-1747032030 - 4121, -1747032030 + 4269, seed))
      }
      else -> {
        SplitBackendBundle.message(decryptString(-1747032030 - 4124, -1747032030 + 5093, seed))
      }
    }
  }

  // Splits the packed, XOR-masked string blobs into the encoded string table.
  private fun unpackStrings(): Array<String?> {
    // Each blob is cut into chunks. The first chunk's length comes from the triple, and each later
    // length is the char just after the previous chunk.
    val strings = arrayOfNulls<String>(25)
    var count = 0
    // Each triple holds a blob, the length of its first chunk and the blob's XOR key. Entries from
    // both blobs land in one array in order.
    for ((packed, firstLength, key) in listOf(Triple("", 7, 75), Triple("", '1'.code, 107))) {
      var chunkLength = firstLength
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + chunkLength).toCharArray()
        var position = 0
        do {
          // The mask repeats every seven positions, so position 7 reuses the mask of position 0.
          chars[position] = (chars[position].code xor (key xor chunkMask(position % 7))).toChar()
          position++
        } while (position < chars.size)
        // count only grows, so the two blobs together must yield at most 25 chunks.
        strings[count++] = String(chars).intern()
        index += chunkLength
        if (index >= packed.length) {
          break
        }
        // This char is a length prefix, not data. The index++ at the top of the loop steps past it
        // to the next chunk's start.
        chunkLength = packed[index].code
      }
    }
    return strings
  }

  /**
   * Positions 0 to 5 each have their own mask. Any other value gets 1, and since callers pass
   * position % 7, that means only 6.
   */
  private fun chunkMask(position: Int): Int = when (position) {
    0 -> 116
    1 -> 36
    2 -> 4
    3 -> 51
    4 -> 109
    5 -> 75
    else -> 1
  }

  // Decodes (and caches) an entry of the encoded string table.
  private fun decryptString(first: Int, second: Int, seed: Int): String {
    // first XOR seed XOR the constant, cut to 16 bits, gives the slot. It must land in 0..24 to
    // index both arrays.
    val slot = (first xor seed xor 0xfffff73b.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded char picks an offset through substitution. That offset
      // is subtracted from both starting keys.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = second xor seed
      // The low byte of second XOR seed starts the even-position key, and the next byte starts the
      // odd-position key. A negative result wraps into 0..255, for example 10 - 30 = -20 becomes
      // 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key is rotated right by 3 within a byte, then XORed with the char just decoded.
          // So every char's key depends on the previous decoded char of the same parity, and an
          // entry can only be decoded from its start.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Later calls for this slot return the cached string without using second again.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }

  /**
   * Maps each byte value 0..254 to a listed byte. 255 and any value outside that range give 78.
   */
  private fun substitution(value: Int): Int = when (value) {
    0 -> 227
    1 -> 54
    2 -> 70
    3 -> 94
    4 -> 143
    5 -> 188
    6 -> 156
    7 -> 1
    8 -> 128
    9 -> 28
    10 -> 37
    11 -> 32
    12 -> 101
    13 -> 91
    14 -> 57
    15 -> 25
    16 -> 53
    17 -> 52
    18 -> 154
    19 -> 197
    20 -> 47
    21 -> 86
    22 -> 148
    23 -> 249
    24 -> 55
    25 -> 30
    26 -> 82
    27 -> 72
    28 -> 66
    29 -> 125
    30 -> 240
    31 -> 112
    32 -> 95
    33 -> 182
    34 -> 187
    35 -> 96
    36 -> 213
    37 -> 170
    38 -> 119
    39 -> 164
    40 -> 184
    41 -> 147
    42 -> 87
    43 -> 93
    44 -> 250
    45 -> 132
    46 -> 127
    47 -> 68
    48 -> 38
    49 -> 191
    50 -> 2
    51 -> 64
    52 -> 134
    53 -> 231
    54 -> 97
    55 -> 44
    56 -> 13
    57 -> 168
    58 -> 208
    59 -> 139
    60 -> 80
    61 -> 6
    62 -> 173
    63 -> 253
    64 -> 144
    65 -> 201
    66 -> 31
    67 -> 16
    68 -> 76
    69 -> 193
    70 -> 90
    71 -> 109
    72 -> 89
    73 -> 221
    74 -> 24
    75 -> 136
    76 -> 56
    77 -> 111
    78 -> 81
    79 -> 131
    80 -> 19
    81 -> 176
    82 -> 230
    83 -> 150
    84 -> 185
    85 -> 105
    86 -> 255
    87 -> 175
    88 -> 140
    89 -> 123
    90 -> 65
    91 -> 118
    92 -> 49
    93 -> 225
    94 -> 242
    95 -> 60
    96 -> 183
    97 -> 155
    98 -> 217
    99 -> 36
    100 -> 141
    101 -> 5
    102 -> 244
    103 -> 92
    104 -> 165
    105 -> 110
    106 -> 252
    107 -> 67
    108 -> 39
    109 -> 241
    110 -> 238
    111 -> 79
    112 -> 14
    113 -> 121
    114 -> 251
    115 -> 4
    116 -> 61
    117 -> 51
    118 -> 228
    119 -> 130
    120 -> 215
    121 -> 73
    122 -> 145
    123 -> 35
    124 -> 209
    125 -> 216
    126 -> 194
    127 -> 18
    128 -> 0
    129 -> 167
    130 -> 10
    131 -> 126
    132 -> 203
    133 -> 226
    134 -> 104
    135 -> 20
    136 -> 42
    137 -> 7
    138 -> 152
    139 -> 33
    140 -> 246
    141 -> 202
    142 -> 204
    143 -> 103
    144 -> 135
    145 -> 171
    146 -> 199
    147 -> 237
    148 -> 116
    149 -> 218
    150 -> 75
    151 -> 26
    152 -> 23
    153 -> 179
    154 -> 166
    155 -> 15
    156 -> 151
    157 -> 142
    158 -> 149
    159 -> 12
    160 -> 85
    161 -> 11
    162 -> 63
    163 -> 206
    164 -> 138
    165 -> 27
    166 -> 41
    167 -> 84
    168 -> 99
    169 -> 233
    170 -> 177
    171 -> 74
    172 -> 158
    173 -> 102
    174 -> 172
    175 -> 248
    176 -> 114
    177 -> 9
    178 -> 234
    179 -> 212
    180 -> 100
    181 -> 48
    182 -> 189
    183 -> 195
    184 -> 236
    185 -> 186
    186 -> 229
    187 -> 224
    188 -> 46
    189 -> 58
    190 -> 243
    191 -> 34
    192 -> 21
    193 -> 3
    194 -> 146
    195 -> 162
    196 -> 108
    197 -> 129
    198 -> 45
    199 -> 122
    200 -> 192
    201 -> 210
    202 -> 71
    203 -> 137
    204 -> 62
    205 -> 200
    206 -> 174
    207 -> 223
    208 -> 198
    209 -> 211
    210 -> 161
    211 -> 106
    212 -> 178
    213 -> 98
    214 -> 77
    215 -> 124
    216 -> 235
    217 -> 190
    218 -> 205
    219 -> 43
    220 -> 83
    221 -> 219
    222 -> 133
    223 -> 115
    224 -> 22
    225 -> 245
    226 -> 59
    227 -> 88
    228 -> 29
    229 -> 163
    230 -> 196
    231 -> 40
    232 -> 120
    233 -> 247
    234 -> 169
    235 -> 207
    236 -> 232
    237 -> 157
    238 -> 181
    239 -> 159
    240 -> 50
    241 -> 17
    242 -> 8
    243 -> 160
    244 -> 254
    245 -> 180
    246 -> 220
    247 -> 117
    248 -> 239
    249 -> 107
    250 -> 113
    251 -> 214
    252 -> 69
    253 -> 153
    254 -> 222
    else -> 78
  }
}
