/*
 * Exposes a remote managed cache as a local ManagedCache with byte-array keys and values, scoped
 * to one project. The constructor builds a CacheId from the given name, a suffix from the
 * companion's string table and the project id. It then starts an async job in the supplied scope
 * that creates the remote cache and yields its starting entries as a flow. entries awaits that
 * job, while put, get and remove first wait for the job to finish and then call the remote API
 * with the same id. The companion fills a small string table once and decodes single entries on
 * demand.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

/**
 * serDeVersion only reaches the remote side through the build params, and coroutineScope owns the
 * creation job, so cancelling that scope cancels creation.
 */
class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project) :
    ManagedCache<ByteArray, ByteArray> {
    /**
     * Fixed at construction; every remote call below uses it, so put, get and remove reach the
     * same remote cache that the init block created.
     */
    private val cacheId: CacheId
    /**
     * Holds the in-flight creation call; its result is the flow of entries the remote side
     * returned when the cache was built.
     */
    private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>>

    init {
        // Only the low 32 bits reach decodeString, through toInt(), where they act as the type
        // argument.
        val key = 14682341835175L
        // The decoded suffix is concatenated straight onto cacheName, so two instances with the
        // same name in the same project produce equal ids and address one remote cache.
        this.cacheId = CacheId(
            cacheName + Companion.decodeString(-2143649850 - -3243, 2143649850 - 4581, key.toInt()),
            project.projectId()
        )

        // async starts at once with default start, so creation begins during construction rather
        // than at first use.
        this.remoteContentDeferred = coroutineScope.async {
            RemoteManagedCacheApi.getInstance()
                .createCacheAndProvideEntries(this@RemoteCache.cacheId, RemoteManagedCacheBuildParams(serDeVersion))
        }
    }

    /**
     * await suspends until creation ends, rethrows its exception if it failed, and returns the
     * same Flow object on every later call.
     */
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
        return remoteContentDeferred.await()
    }

    /**
     * join only waits for completion and does not rethrow the creation job's exception; it throws
     * only if the calling coroutine is itself cancelled.
     */
    private suspend fun ensureReadyForWork() {
        remoteContentDeferred.join()
    }

    override suspend fun put(key: ByteArray, value: ByteArray) {
        ensureReadyForWork()
        // Waiting first keeps a write from being sent before the remote cache has been created.
        RemoteManagedCacheApi.getInstance().put(this.cacheId, key, value)
    }

    override suspend fun get(key: ByteArray): ByteArray? {
        ensureReadyForWork()
        // The nullable result from the remote API is returned unchanged.
        return RemoteManagedCacheApi.getInstance().get(this.cacheId, key)
    }

    override suspend fun remove(key: ByteArray) {
        ensureReadyForWork()
        // A removal is sent as a put of a null value for the key, through the same call that
        // stores entries.
        RemoteManagedCacheApi.getInstance().put(this.cacheId, key, null)
    }

    /**
     * encryptedStrings is set by the init block, and decryptedStrings has six slots that
     * decodeString fills lazily; both are lateinit and are assigned together only where the init
     * loop ends.
     */
    private companion object {
        private lateinit var encryptedStrings: Array<String?>
        private lateinit var decryptedStrings: Array<String?>

        // Splits the packed data into length-prefixed segments and decrypts each one into the string table.
        init {
            // Six slots, matching the size of the decoded-string cache created alongside it.
            val strings = arrayOfNulls<String>(6)
            var stringIndex = 0
            var encryptedData = ""
            var stringLen: Int = encryptedData.length
            // The char code of stringBreak is used as the length of the next segment to read.
            var stringBreak = '\t'
            var index = -1
            label_ret@ while (true) {
                var xorKey = 109
                index += 1
                // Takes the stringBreak.code characters that follow the current position as one
                // segment.
                var string = encryptedData.substring(index, index + stringBreak.code)
                var stringMode = -1
                while (true) {
                    val stringCharArr: CharArray = string.toCharArray()
                    var charIndex = 0
                    val charLen = stringCharArr.size
                    // charCondition switches between the length check (1) and the xor of one
                    // character (0); segments longer than one character start with the check.
                    var charCondition = if (stringCharArr.size > 1) 1 else 0
                    while (true) {
                        if (charCondition == 0) {
                            var charLenXorKey = xorKey
                            var charArr = stringCharArr
                            var charArrIndex = charIndex
                            while (true) {
                                val xorChar = charLenXorKey
                                val xorCharArr = charArr
                                val xorIndex = charArrIndex

                                // The per-position value repeats every seven characters and is
                                // xored with xorKey before being applied to the character.
                                val charXor =
                                    when (charIndex % 7) {
                                        0 -> 80
                                        1 -> 3
                                        2 -> 94
                                        3 -> 20
                                        4 -> 105
                                        5 -> 18
                                        else -> 49
                                    }
                                xorCharArr.set(
                                    xorIndex,
                                    (charArr[charArrIndex].code xor (xorChar xor charXor)).toChar()
                                )
                                charIndex++
                                if (xorKey != 0) {
                                    charCondition = 1
                                    break
                                } else {
                                    charLenXorKey = xorKey
                                    charArr = stringCharArr
                                    charArrIndex = xorKey
                                }
                            }
                        } else {
                            if (charLen <= charIndex) {
                                val returnedString = String(stringCharArr).intern()
                                // stringMode is -1 for the first block and 0 for the second; only
                                // mode 0 publishes the tables and leaves the outer loop.
                                when (stringMode) {
                                    0 -> {
                                        strings[stringIndex++] = returnedString
                                        index += stringBreak.code
                                        if (index < stringLen) {
                                            stringBreak = encryptedData[index]
                                        } else {
                                            encryptedStrings = strings
                                            decryptedStrings = arrayOfNulls(6)
                                            break@label_ret
                                        }
                                    }
                                    else -> {
                                        strings[stringIndex++] = returnedString
                                        index += stringBreak.code
                                        if (index < stringLen) {
                                            stringBreak = encryptedData[index]
                                            continue@label_ret
                                        } else {
                                            // When the first block is used up, reading moves on to
                                            // a second block from its start, using '/' as the
                                            // first length marker.
                                            encryptedData = ""
                                            stringLen = encryptedData.length
                                            stringBreak = '/'
                                            index = -1
                                        }
                                    }
                                }

                                // The second block uses xorKey 7 and mode 0, so its end finishes
                                // initialization.
                                xorKey = 7
                                index += 1
                                string = encryptedData.substring(index, index + stringBreak.code)
                                stringMode = 0
                                break
                            }
                            charCondition = 0
                        }
                    }
                }
            }
        }

        // Decrypts the table entry selected by index and type once and caches the result.
        private fun decodeString(index: Int, offset: Int, type: Int): String {
            // Only the low 16 bits count, and they must fall in 0..5. For the constructor's call,
            // index -2143646607 and type 2143617447 (the low 32 bits of key) give slot 3.
            val slot = (index xor type xor 0xffff8dd5.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character picks a value from this 256-case
                // table, and that value is subtracted from both starting keys.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 245; 1 -> 197; 2 -> 130; 3 -> 195; 4 -> 134; 5 -> 154; 6 -> 189; 7 -> 86
                    8 -> 171; 9 -> 196; 10 -> 46; 11 -> 40; 12 -> 216; 13 -> 127; 14 -> 212; 15 -> 156
                    16 -> 204; 17 -> 44; 18 -> 56; 19 -> 20; 20 -> 144; 21 -> 98; 22 -> 23; 23 -> 49
                    24 -> 211; 25 -> 121; 26 -> 173; 27 -> 227; 28 -> 101; 29 -> 45; 30 -> 239; 31 -> 122
                    32 -> 164; 33 -> 252; 34 -> 5; 35 -> 77; 36 -> 184; 37 -> 79; 38 -> 71; 39 -> 147
                    40 -> 73; 41 -> 228; 42 -> 53; 43 -> 107; 44 -> 28; 45 -> 149; 46 -> 249; 47 -> 62
                    48 -> 250; 49 -> 140; 50 -> 185; 51 -> 200; 52 -> 63; 53 -> 116; 54 -> 246; 55 -> 150
                    56 -> 151; 57 -> 94; 58 -> 202; 59 -> 210; 60 -> 27; 61 -> 78; 62 -> 194; 63 -> 125
                    64 -> 152; 65 -> 66; 66 -> 32; 67 -> 155; 68 -> 15; 69 -> 59; 70 -> 136; 71 -> 117
                    72 -> 126; 73 -> 12; 74 -> 17; 75 -> 161; 76 -> 233; 77 -> 67; 78 -> 135; 79 -> 60
                    80 -> 190; 81 -> 199; 82 -> 10; 83 -> 42; 84 -> 238; 85 -> 208; 86 -> 193; 87 -> 209
                    88 -> 181; 89 -> 188; 90 -> 129; 91 -> 91; 92 -> 7; 93 -> 157; 94 -> 170; 95 -> 182
                    96 -> 39; 97 -> 214; 98 -> 244; 99 -> 76; 100 -> 0; 101 -> 180; 102 -> 8; 103 -> 143
                    104 -> 142; 105 -> 205; 106 -> 213; 107 -> 82; 108 -> 87; 109 -> 61; 110 -> 169; 111 -> 29
                    112 -> 240; 113 -> 18; 114 -> 168; 115 -> 186; 116 -> 43; 117 -> 120; 118 -> 242; 119 -> 16
                    120 -> 153; 121 -> 165; 122 -> 48; 123 -> 141; 124 -> 6; 125 -> 174; 126 -> 4; 127 -> 176
                    128 -> 102; 129 -> 34; 130 -> 68; 131 -> 218; 132 -> 89; 133 -> 215; 134 -> 112; 135 -> 230
                    136 -> 100; 137 -> 131; 138 -> 38; 139 -> 47; 140 -> 192; 141 -> 2; 142 -> 65; 143 -> 22
                    144 -> 235; 145 -> 167; 146 -> 221; 147 -> 109; 148 -> 108; 149 -> 241; 150 -> 128; 151 -> 24
                    152 -> 72; 153 -> 113; 154 -> 255; 155 -> 220; 156 -> 123; 157 -> 159; 158 -> 95; 159 -> 64
                    160 -> 52; 161 -> 222; 162 -> 90; 163 -> 114; 164 -> 9; 165 -> 224; 166 -> 138; 167 -> 191
                    168 -> 177; 169 -> 110; 170 -> 50; 171 -> 145; 172 -> 84; 173 -> 243; 174 -> 219; 175 -> 19
                    176 -> 14; 177 -> 58; 178 -> 97; 179 -> 111; 180 -> 223; 181 -> 231; 182 -> 158; 183 -> 92
                    184 -> 124; 185 -> 248; 186 -> 198; 187 -> 133; 188 -> 253; 189 -> 26; 190 -> 139; 191 -> 70
                    192 -> 166; 193 -> 51; 194 -> 54; 195 -> 162; 196 -> 118; 197 -> 119; 198 -> 148; 199 -> 178
                    200 -> 187; 201 -> 132; 202 -> 80; 203 -> 104; 204 -> 183; 205 -> 115; 206 -> 105; 207 -> 81
                    208 -> 33; 209 -> 146; 210 -> 106; 211 -> 36; 212 -> 30; 213 -> 226; 214 -> 13; 215 -> 237
                    216 -> 75; 217 -> 99; 218 -> 247; 219 -> 85; 220 -> 201; 221 -> 103; 222 -> 57; 223 -> 74
                    224 -> 232; 225 -> 1; 226 -> 83; 227 -> 160; 228 -> 69; 229 -> 88; 230 -> 254; 231 -> 179
                    232 -> 217; 233 -> 251; 234 -> 236; 235 -> 207; 236 -> 175; 237 -> 31; 238 -> 137; 239 -> 234
                    240 -> 41; 241 -> 163; 242 -> 25; 243 -> 225; 244 -> 11; 245 -> 206; 246 -> 96; 247 -> 229
                    248 -> 3; 249 -> 93; 250 -> 21; 251 -> 55; 252 -> 203; 253 -> 172; 254 -> 35
                    else -> 37
                }
                val seed = offset xor type
                // The subtraction wraps modulo 256, for example seed low byte 10 with shift 20
                // gives -10 and then 246.
                var evenKey = (seed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key comes from the second byte of the seed in the same way.
                var oddKey = ((seed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys; after each character, (k ushr 3) or (k
                // shl 5) masked to 8 bits rotates the key right by three and xors in the decoded
                // character, so every output depends on all earlier characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means each slot is decoded at most once per call sequence; later calls
                // return the interned string directly.
                decryptedStrings[slot] = String(chars).intern()
            }
            // The non-null assertion holds because the slot is either already cached or was
            // assigned just above.
            return decryptedStrings[slot]!!
        }
    }
}
