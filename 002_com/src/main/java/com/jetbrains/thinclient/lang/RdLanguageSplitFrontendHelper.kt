/*
 * Builds one combined module report for a plugin split between a backend and a frontend. The
 * backend half comes over RPC and the frontend half is collected locally; both are merged by
 * module name and then by extension-point name. Merging classifies each module by where it was
 * found and filters missing mandatory extensions by where they run. The exception message is
 * produced at run time by decodeString, which reads from a string table filled once in the init
 * block and caches each decoded entry.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {

    /**
     * Passed to decodeString through toInt, which keeps only the low 32 bits; those bits feed both
     * the slot index and the rolling keys.
     */
    private const val STRING_KEY = 17333052549058L

    // Encoded string table and its lazily filled decoded counterpart
    private val encodedStrings: Array<String?>
    /**
     * Parallel to encodedStrings: slot i caches the decoded form of encodedStrings[i], so each
     * slot is decoded at most once and later calls return the cached interned string.
     */
    private val decodedStrings: Array<String?>

    /**
     * Walks data in chunks: each char is XORed with a mask picked by its position modulo seven,
     * and the chunks are stored in encodedStrings in the order they appear.
     */
    init {
        val strings = arrayOfNulls<String>(3)
        var count = 0
        val data = ""
        val dataLength = data.length
        var chunkLength = 8
        var position = -1
        while (true) {
            position++
            val chars = data.substring(position, position + chunkLength).toCharArray()
            var index = 0
            do {
                val mask = when (index % 7) {
                    0 -> 31
                    1 -> 96
                    2 -> 26
                    3 -> 25
                    4 -> 68
                    5 -> 59
                    else -> 104
                }
                chars[index] = (chars[index].code xor (27 xor mask)).toChar()
                index++
            } while (index < chars.size)
            strings[count++] = String(chars).intern()
            position += chunkLength
            if (position >= dataLength) break
            // Each following chunk is prefixed by its length
            chunkLength = data[position].code
        }
        encodedStrings = strings
        decodedStrings = arrayOfNulls(3)
    }

    suspend fun collectAllModulesInfo(
        frontendPluginDescriptor: IdeaPluginDescriptor,
        backendPluginId: String
    ): RdLanguageSplitHelper.Companion.ModulesInfo {
        // getModulesInfo is a suspend call, so this function can suspend here before any frontend
        // work starts.
        val backendResult = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)

        val frontendFinder = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE)
        val frontendResult = frontendFinder.collectModulesInfo(frontendPluginDescriptor)

        val moduleInfoList = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
        
        // associateBy keeps the last module if a name repeats, so duplicate names on one side
        // collapse to a single entry.
        val backendRepresentation = backendResult.modules.associateBy { it.moduleName }
        val frontendRepresentation = frontendResult.modules.associateBy { it.moduleName }

        // The union keeps backend names first in their order, then frontend-only names, and visits
        // each name once.
        for (moduleName in backendRepresentation.keys + frontendRepresentation.keys) {
            // The type follows where the name was found: a name in both maps becomes COMMON, one
            // only in the backend map becomes BE, and one only in the frontend map becomes FE.
            val moduleTypeSet = when {
                moduleName in backendRepresentation && moduleName in frontendRepresentation -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
                moduleName in backendRepresentation -> RdLanguageSplitHelper.Companion.ModuleType.BE
                moduleName in frontendRepresentation -> RdLanguageSplitHelper.Companion.ModuleType.FE
                else -> throw IllegalStateException(
                    "${decodeString(-1435438649, -1435464339, STRING_KEY.toInt())}$moduleName${decodeString(-1435438650, 1435447788, STRING_KEY.toInt())}"
                )
            }
            
            // The backend record wins when both sides have the module; the non-null assertion
            // holds because every name came from one of the two maps.
            val moduleDataSource = backendRepresentation[moduleName] ?: frontendRepresentation[moduleName]!!
            // The third positional argument records whether the extension's whereItRuns permits
            // the module's computed type; for example, an extension in a module found only on the
            // backend is checked against BE.
            val extensions = moduleDataSource.extensions.map { extensionInfo ->
                RdLanguageSplitHelper.Companion.ExtensionInfo(
                    epName = extensionInfo.epName,
                    whereItRuns = extensionInfo.whereItRuns,
                    extensionInfo.whereItRuns.allowedTypes.contains(moduleTypeSet),
                    severity = extensionInfo.severity,
                    implementationList = extensionInfo.implementationList
                )
            }
            moduleInfoList.add(RdLanguageSplitHelper.Companion.ModuleInfo(moduleDataSource.moduleName, moduleTypeSet, extensions))
        }

        val missingMandatoryExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()

        val backendMissingMandatory = backendResult.missingMandatoryExtensions.associateBy { it.epName }
        val frontendMissingMandatory = frontendResult.missingMandatoryExtensions.associateBy { it.epName }
        // An extension that does not run in COMMON is reported if either side misses it. A COMMON
        // one is reported only when both sides miss it, so a COMMON point missing on the frontend
        // alone is dropped. When both sides report a point, the backend record is kept.
        for (epName in backendMissingMandatory.keys + frontendMissingMandatory.keys) {
            val extension = backendMissingMandatory[epName] ?: frontendMissingMandatory[epName]!!
            if (extension.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
                missingMandatoryExtensions.add(extension)
            } else if (epName in backendMissingMandatory && epName in frontendMissingMandatory) {
                missingMandatoryExtensions.add(extension)
            }
        }
        return RdLanguageSplitHelper.Companion.ModulesInfo(
            modules = moduleInfoList,
            missingMandatoryExtensions = missingMandatoryExtensions,
        )
    }

    /**
     * Looks up a slot from id and key, decodes it on first use, and caches the result. The seed
     * only shapes the two starting keys, so later calls for the same slot return the cached string
     * whatever seed they pass.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String? {
        // Keeps the low 16 bits; the result must name one of the three slots or the array access
        // throws.
        val index = (id xor key xor 0x5605) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]!!.toCharArray()
            // The starting offset is chosen by the low byte of the first encoded char through a
            // fixed table, and the else branch covers 255.
            val offset = when (chars[0].code and 0xff) {
                0 -> 41; 1 -> 69; 2 -> 217; 3 -> 79; 4 -> 100; 5 -> 77; 6 -> 149; 7 -> 73
                8 -> 252; 9 -> 208; 10 -> 148; 11 -> 52; 12 -> 94; 13 -> 212; 14 -> 22; 15 -> 193
                16 -> 118; 17 -> 81; 18 -> 113; 19 -> 221; 20 -> 56; 21 -> 6; 22 -> 136; 23 -> 53
                24 -> 2; 25 -> 241; 26 -> 218; 27 -> 61; 28 -> 105; 29 -> 211; 30 -> 200; 31 -> 223
                32 -> 226; 33 -> 63; 34 -> 92; 35 -> 20; 36 -> 70; 37 -> 213; 38 -> 184; 39 -> 15
                40 -> 157; 41 -> 122; 42 -> 30; 43 -> 174; 44 -> 31; 45 -> 250; 46 -> 65; 47 -> 188
                48 -> 147; 49 -> 210; 50 -> 4; 51 -> 162; 52 -> 247; 53 -> 163; 54 -> 19; 55 -> 175
                56 -> 154; 57 -> 117; 58 -> 34; 59 -> 32; 60 -> 48; 61 -> 57; 62 -> 83; 63 -> 130
                64 -> 72; 65 -> 86; 66 -> 13; 67 -> 104; 68 -> 245; 69 -> 43; 70 -> 35; 71 -> 137
                72 -> 182; 73 -> 62; 74 -> 170; 75 -> 120; 76 -> 129; 77 -> 96; 78 -> 167; 79 -> 7
                80 -> 198; 81 -> 152; 82 -> 76; 83 -> 49; 84 -> 87; 85 -> 119; 86 -> 220; 87 -> 185
                88 -> 54; 89 -> 125; 90 -> 160; 91 -> 186; 92 -> 12; 93 -> 84; 94 -> 156; 95 -> 135
                96 -> 165; 97 -> 127; 98 -> 64; 99 -> 38; 100 -> 144; 101 -> 27; 102 -> 124; 103 -> 5
                104 -> 74; 105 -> 139; 106 -> 116; 107 -> 33; 108 -> 142; 109 -> 181; 110 -> 121; 111 -> 50
                112 -> 199; 113 -> 191; 114 -> 90; 115 -> 85; 116 -> 109; 117 -> 225; 118 -> 196; 119 -> 1
                120 -> 192; 121 -> 123; 122 -> 3; 123 -> 134; 124 -> 45; 125 -> 102; 126 -> 88; 127 -> 255
                128 -> 44; 129 -> 59; 130 -> 227; 131 -> 75; 132 -> 171; 133 -> 36; 134 -> 110; 135 -> 40
                136 -> 195; 137 -> 46; 138 -> 233; 139 -> 207; 140 -> 180; 141 -> 115; 142 -> 101; 143 -> 128
                144 -> 166; 145 -> 78; 146 -> 21; 147 -> 248; 148 -> 11; 149 -> 37; 150 -> 209; 151 -> 177
                152 -> 39; 153 -> 238; 154 -> 145; 155 -> 236; 156 -> 158; 157 -> 68; 158 -> 230; 159 -> 42
                160 -> 151; 161 -> 111; 162 -> 178; 163 -> 24; 164 -> 138; 165 -> 91; 166 -> 71; 167 -> 98
                168 -> 146; 169 -> 244; 170 -> 235; 171 -> 17; 172 -> 25; 173 -> 47; 174 -> 114; 175 -> 183
                176 -> 26; 177 -> 155; 178 -> 55; 179 -> 106; 180 -> 126; 181 -> 187; 182 -> 108; 183 -> 28
                184 -> 112; 185 -> 80; 186 -> 107; 187 -> 176; 188 -> 60; 189 -> 140; 190 -> 232; 191 -> 224
                192 -> 202; 193 -> 179; 194 -> 161; 195 -> 189; 196 -> 133; 197 -> 231; 198 -> 205; 199 -> 201
                200 -> 173; 201 -> 23; 202 -> 240; 203 -> 141; 204 -> 254; 205 -> 159; 206 -> 234; 207 -> 237
                208 -> 216; 209 -> 18; 210 -> 67; 211 -> 219; 212 -> 229; 213 -> 206; 214 -> 228; 215 -> 150
                216 -> 9; 217 -> 51; 218 -> 253; 219 -> 168; 220 -> 89; 221 -> 239; 222 -> 214; 223 -> 95
                224 -> 8; 225 -> 29; 226 -> 197; 227 -> 190; 228 -> 169; 229 -> 243; 230 -> 93; 231 -> 246
                232 -> 143; 233 -> 215; 234 -> 82; 235 -> 97; 236 -> 132; 237 -> 131; 238 -> 222; 239 -> 0
                240 -> 203; 241 -> 66; 242 -> 251; 243 -> 249; 244 -> 194; 245 -> 153; 246 -> 164; 247 -> 14
                248 -> 58; 249 -> 99; 250 -> 242; 251 -> 10; 252 -> 204; 253 -> 103; 254 -> 16
                else -> 172
            }
            val mixed = seed xor key
            // Each starting key is one byte of seed xor key minus the offset, wrapped into 0..255;
            // for example, a low byte of 10 with offset 41 gives -31, which becomes 225.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate rolling keys fed by the decoded characters
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by three bits within a byte and then XORed with the
                    // char just decoded. Each key therefore depends on every earlier decoded char
                    // of the same parity, so decoding must run left to right.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interning makes repeated lookups of a slot return the same String instance.
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]
    }
}
