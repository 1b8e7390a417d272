/*
 * Runs a periodic keep-alive for a TURN client as a suspend lambda. While the supplied Lifetime is
 * alive, it waits refreshDelay and then refreshes the client's active allocation if that
 * allocation reports isRefreshRequired. It also re-binds every channel in the client's socket peer
 * map whose binding needs refreshing. The outer loop handles the coroutine's exit, turning
 * interruption, cancellation and unexpected errors into log entries, while refreshOnce keeps a
 * single failed pass from ending the loop. Log texts come from a private companion that fills a
 * 14-slot string table at class load and decodes each entry into a cache on first use.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.network.turn.data.AllocationInfo
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

/**
 * Being a suspend (CoroutineScope) -> Unit, an instance can be handed over directly as a coroutine
 * block. client is read and refreshed on every pass, lifetime decides when the loop stops, and
 * refreshDelay is the pause before each pass.
 */
internal class KeepAliveThreadLambda(
    private val client: TurnClient,
    private val lifetime: Lifetime,
    private val refreshDelay: Duration,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Raised on the shared client flag before any work, so it is set even if the lifetime
            // has already ended and the loop body never runs.
            client.isKeepAliveThreadRunning.set(true)
            TurnClient.logger.info(decryptString(-20577990 - 7589, -20577990 - 25962, STRING_KEY.toInt()))
            // The lifetime is checked only between passes. If it ends during the delay, the
            // pending refreshOnce still runs once before the loop exits. Because the delay comes
            // first, the first refresh happens one refreshDelay after start.
            while (lifetime.isAlive) {
                delay(refreshDelay)
                refreshOnce()
            }
            // Reached only when the lifetime check fails, meaning the loop ended without an
            // exception.
            TurnClient.logger.info(decryptString(-20577990 - 7582, -20577990 - 22073, STRING_KEY.toInt()))
        }
        catch (e: InterruptedException) {
            // Code inside refreshOnce's try block catches its own failures. An
            // InterruptedException arriving here therefore comes from the loop itself or from
            // refreshOnce's steps before that try, and it ends the loop with an info log.
            TurnClient.logger.info(decryptString(-20577990 - 7579, 20577990 + 18203, STRING_KEY.toInt()))
        }
        catch (e: CancellationException) {
            // kotlinx delay signals cancellation with this exception type. Catching it here logs
            // the stop, and invoke then returns normally instead of rethrowing.
            TurnClient.logger.info(decryptString(-20577990 - 7580, -20577990 - 689, STRING_KEY.toInt()))
        }
        catch (e: Throwable) {
            // Any other failure that escapes refreshOnce's own handling ends the loop. e.message
            // is appended as text, so a missing message shows up as null.
            TurnClient.logger.error(decryptString(-20577990 - 7585, 20577990 + 994, STRING_KEY.toInt()) + e.message, e)
        }
    }

    /**
     * One keep-alive pass. It returns early when there is no usable allocation, otherwise it
     * renews the allocation and then the channel bindings, in that order.
     */
    private suspend fun refreshOnce() {
        TurnClient.logger.debug { decryptString(-20577990 - 7590, -20577990 - 30554, STRING_KEY.toInt()) }
        // Fetched again on each pass, so the state the client holds at this moment is what gets
        // refreshed.
        val allocation: AllocationInfo? = client.getActiveAllocationOrNull()
        // The lambda form builds the message only when debug logging is on.
        // allocation?.relayedAddress yields null when there is no allocation, so this line also
        // runs for the null case.
        TurnClient.logger.debug {
            decryptString(-20577990 - 7587, 20577990 + 10550, STRING_KEY.toInt()) + allocation?.relayedAddress
        }

        // With no active allocation the pass is skipped and channels are left untouched; the loop
        // tries again after the next delay.
        if (allocation == null) {
            TurnClient.logger.info(decryptString(-20577990 - 7588, 20577990 + 7885, STRING_KEY.toInt()))
            return
        }

        // An allocation whose own lifetime has ended is skipped the same way, so neither it nor
        // any channel is refreshed on this pass.
        if (allocation.lifetime.isNotAlive) {
            TurnClient.logger.info(decryptString(-20577990 - 7593, 20577990 + 4584, STRING_KEY.toInt()))
            return
        }

        // Failures while refreshing are logged and the keep-alive loop goes on
        try {
            // The allocation is renewed only when it reports that renewal is needed. If
            // refreshAllocation throws, control jumps to the catch blocks and the channel pass
            // below is skipped until the next round.
            if (allocation.isRefreshRequired) {
                client.refreshAllocation()
            }
            TurnClient.logger.debug { decryptString(-20577990 - 7594, -20577990 - 19701, STRING_KEY.toInt()) }
            // Walks the values of the socket's peersByChannel map. A bind that throws stops the
            // forEach, so the remaining channels wait for the next pass.
            client.socket.peersByChannel.values.forEach { channelInfo: ChannelInfo ->
                if (channelInfo.isRefreshRequired) {
                    // Binds the same channel number to the stored peer address again, as a UDP
                    // TransportAddress, renewing the existing binding rather than picking a new
                    // number.
                    client.channelBind(channelInfo.channelNumber, TransportAddress(channelInfo.peerAddress, Transport.UDP))
                }
            }
        }
        catch (e: TurnError) {
            // TurnError gets its own log text. Both catch branches log at error level and return,
            // so the outer loop goes on to the next delay.
            TurnClient.logger.error(decryptString(-20577990 - 7592, -20577990 - 8325, STRING_KEY.toInt()) + e.message, e)
        }
        catch (e: Throwable) {
            // This also catches a cancellation raised inside a refresh call and logs it as an
            // error. The loop then reaches delay, which throws again on a cancelled coroutine, so
            // the outer CancellationException handler still ends it.
            TurnClient.logger.error(decryptString(-20577990 - 7581, -20577990 - 14920, STRING_KEY.toInt()) + e.message, e)
        }
    }

    /**
     * Holds the string table and cache shared by all instances, filled once when the class is
     * initialized.
     */
    private companion object {
        /**
         * Only the low 32 bits are used, because every call site passes STRING_KEY.toInt() as the
         * state argument.
         */
        private const val STRING_KEY = 4002888928639L

        /**
         * Holds one entry per slot, filled by init and indexed by decryptString.
         */
        private var encryptedStrings: Array<String> = arrayOf()
        /**
         * Cache parallel to encryptedStrings: a slot stays null until decryptString first decodes
         * it.
         */
        private var decodedStrings: Array<String?> = arrayOfNulls<String>(0)

        /**
         * Splits a source text into consecutive blocks. The first block's length is the code of
         * the initial separator; each later block's length is the code of the char just before it.
         * Every char of a block is XORed with the current key combined with one of seven values
         * chosen by position mod 7, and each result fills the next slot. One pass runs with key 99
         * over the first text and a second with key 55 over the next.
         */
        init {
            // There are fourteen slots and i grows by one per block, so the texts together must
            // not hold more than fourteen blocks.
            val strings = Array(14) { "" }
            var i = 0
            var text = ""
            var length = "".length
            var separator = '8'
            var stringBlockStart = -1
            // Each new block in the first pass comes back here, which resets key to 99.
            OUTER@ while (true) {
                var key = 99
                stringBlockStart++
                var stringBlock = text.substring(stringBlockStart, stringBlockStart + separator.code)
                // -1 marks the first pass; 0 marks the second, where blocks stay in the inner loop
                // with key 55.
                var state = -1
                while (true) {
                    val stateCopy = state
                    val chars = stringBlock.toCharArray()
                    val charsLength = chars.size
                    var charStart = 0
                    val charEnd = charsLength
                    val stringBlockChars = chars
                    val countdownKey = key
                    // Both branches apply the same transform, because countdownKey is a copy of
                    // key. The only difference is whether the first char is handled separately. A
                    // position of 8 reuses the value for position 1, since 8 % 7 is 1.
                    if (charsLength <= 1) {
                        do {
                            chars[charStart] =
                                (stringBlockChars[charStart].code xor (countdownKey xor when (charStart % 7) {
                                    0 -> 60
                                    1 -> 13
                                    2 -> 65
                                    3 -> 41
                                    4 -> 81
                                    5 -> 19
                                    else -> 6
                                })).toChar()
                            charStart++
                        } while (charEnd > charStart)
                    } else {
                        chars[charStart] =
                            (stringBlockChars[charStart].code xor (key xor when (charStart % 7) {
                                0 -> 60
                                1 -> 13
                                2 -> 65
                                3 -> 41
                                4 -> 81
                                5 -> 19
                                else -> 6
                            })).toChar()
                        charStart++
                        while (charEnd > charStart) {
                            chars[charStart] =
                                (stringBlockChars[charStart].code xor (countdownKey xor when (charStart % 7) {
                                    0 -> 60
                                    1 -> 13
                                    2 -> 65
                                    3 -> 41
                                    4 -> 81
                                    5 -> 19
                                    else -> 6
                                })).toChar()
                            charStart++
                        }
                    }
                    // Interning lets equal texts share one String instance.
                    val result = String(chars).intern()
                    // The branch taken depends on which pass decoded this block, not on the
                    // block's contents.
                    when (stateCopy) {
                        0 -> {
                            strings[i++] = result
                            // Skips over the decoded block. The char that follows gives the next
                            // block's length, and when none is left the whole init is finished.
                            stringBlockStart += separator.code
                            if (stringBlockStart < length) {
                                separator = text[stringBlockStart]
                                key = 55
                                stringBlockStart++
                                stringBlock = text.substring(stringBlockStart, stringBlockStart + separator.code)
                                state = 0
                            } else {
                                break@OUTER
                            }
                        }

                        else -> {
                            // First-pass handling. If more text remains, continue@OUTER restarts
                            // with key 99. At the end of the text it switches to the second pass
                            // with key 55 and separator '='.
                            strings[i++] = result
                            stringBlockStart += separator.code
                            if (stringBlockStart < length) {
                                separator = text[stringBlockStart]
                                continue@OUTER
                            } else {
                                text = ""
                                length = "".length
                                separator = '='
                                stringBlockStart = -1
                                key = 55
                                stringBlockStart++
                                stringBlock = text.substring(stringBlockStart, stringBlockStart + separator.code)
                                state = 0
                            }
                        }
                    }
                }
            }
            // Published only after all blocks are decoded, so decryptString never sees a partly
            // filled table.
            encryptedStrings = strings
            // Sized to match the fourteen slots of encryptedStrings.
            decodedStrings = arrayOfNulls(14)
        }

        /**
         * Maps stringId to a slot, decodes that slot once and caches the result. key and state
         * together seed two 8-bit running values, one for even positions and one for odd ones.
         */
        private fun decryptString(stringId: Int, key: Int, state: Int): String {
            // stringId, state and the constant are XORed and cut to 16 bits. The result must land
            // in 0..13, or the array access throws.
            val index = (stringId xor state xor 0x2eea) and 0xFFFF
            // No lock guards this check, so concurrent first calls may each decode the slot and
            // store their result.
            if (decodedStrings[index] == null) {
                val chars = encryptedStrings[index].toCharArray()
                // The low byte of the first stored char picks a value from a 256-entry
                // substitution. An empty entry would throw here.
                val hash = when (chars[0].code and 0xFF) {
                    0 -> 103
                    1 -> 136
                    2 -> 143
                    3 -> 2
                    4 -> 119
                    5 -> 146
                    6 -> 133
                    7 -> 75
                    8 -> 223
                    9 -> 247
                    10 -> 4
                    11 -> 45
                    12 -> 178
                    13 -> 91
                    14 -> 24
                    15 -> 11
                    16 -> 229
                    17 -> 114
                    18 -> 234
                    19 -> 150
                    20 -> 127
                    21 -> 20
                    22 -> 105
                    23 -> 162
                    24 -> 254
                    25 -> 83
                    26 -> 13
                    27 -> 1
                    28 -> 197
                    29 -> 241
                    30 -> 72
                    31 -> 155
                    32 -> 208
                    33 -> 201
                    34 -> 218
                    35 -> 164
                    36 -> 248
                    37 -> 51
                    38 -> 225
                    39 -> 40
                    40 -> 187
                    41 -> 27
                    42 -> 185
                    43 -> 32
                    44 -> 116
                    45 -> 74
                    46 -> 137
                    47 -> 54
                    48 -> 107
                    49 -> 120
                    50 -> 55
                    51 -> 33
                    52 -> 62
                    53 -> 226
                    54 -> 170
                    55 -> 89
                    56 -> 128
                    57 -> 237
                    58 -> 35
                    59 -> 175
                    60 -> 158
                    61 -> 18
                    62 -> 29
                    63 -> 126
                    64 -> 65
                    65 -> 79
                    66 -> 181
                    67 -> 193
                    68 -> 242
                    69 -> 249
                    70 -> 23
                    71 -> 203
                    72 -> 149
                    73 -> 141
                    74 -> 173
                    75 -> 58
                    76 -> 184
                    77 -> 43
                    78 -> 73
                    79 -> 111
                    80 -> 0
                    81 -> 191
                    82 -> 112
                    83 -> 152
                    84 -> 227
                    85 -> 80
                    86 -> 147
                    87 -> 96
                    88 -> 165
                    89 -> 76
                    90 -> 239
                    91 -> 56
                    92 -> 238
                    93 -> 100
                    94 -> 142
                    95 -> 209
                    96 -> 177
                    97 -> 50
                    98 -> 231
                    99 -> 246
                    100 -> 70
                    101 -> 95
                    102 -> 129
                    103 -> 189
                    104 -> 244
                    105 -> 66
                    106 -> 28
                    107 -> 85
                    108 -> 140
                    109 -> 38
                    110 -> 121
                    111 -> 220
                    112 -> 166
                    113 -> 200
                    114 -> 88
                    115 -> 106
                    116 -> 235
                    117 -> 82
                    118 -> 5
                    119 -> 145
                    120 -> 132
                    121 -> 252
                    122 -> 21
                    123 -> 167
                    124 -> 124
                    125 -> 134
                    126 -> 154
                    127 -> 8
                    128 -> 44
                    129 -> 219
                    130 -> 109
                    131 -> 102
                    132 -> 48
                    133 -> 14
                    134 -> 131
                    135 -> 25
                    136 -> 144
                    137 -> 243
                    138 -> 94
                    139 -> 179
                    140 -> 15
                    141 -> 78
                    142 -> 161
                    143 -> 168
                    144 -> 212
                    145 -> 139
                    146 -> 183
                    147 -> 202
                    148 -> 198
                    149 -> 16
                    150 -> 214
                    151 -> 207
                    152 -> 26
                    153 -> 232
                    154 -> 215
                    155 -> 135
                    156 -> 125
                    157 -> 108
                    158 -> 34
                    159 -> 190
                    160 -> 101
                    161 -> 211
                    162 -> 41
                    163 -> 192
                    164 -> 6
                    165 -> 19
                    166 -> 60
                    167 -> 42
                    168 -> 7
                    169 -> 46
                    170 -> 12
                    171 -> 151
                    172 -> 206
                    173 -> 204
                    174 -> 17
                    175 -> 37
                    176 -> 57
                    177 -> 22
                    178 -> 3
                    179 -> 53
                    180 -> 59
                    181 -> 93
                    182 -> 194
                    183 -> 77
                    184 -> 217
                    185 -> 86
                    186 -> 253
                    187 -> 199
                    188 -> 49
                    189 -> 245
                    190 -> 210
                    191 -> 224
                    192 -> 195
                    193 -> 71
                    194 -> 39
                    195 -> 63
                    196 -> 172
                    197 -> 67
                    198 -> 61
                    199 -> 84
                    200 -> 99
                    201 -> 52
                    202 -> 87
                    203 -> 98
                    204 -> 97
                    205 -> 138
                    206 -> 230
                    207 -> 115
                    208 -> 9
                    209 -> 81
                    210 -> 130
                    211 -> 250
                    212 -> 64
                    213 -> 104
                    214 -> 174
                    215 -> 159
                    216 -> 240
                    217 -> 221
                    218 -> 122
                    219 -> 255
                    220 -> 216
                    221 -> 171
                    222 -> 251
                    223 -> 157
                    224 -> 236
                    225 -> 31
                    226 -> 160
                    227 -> 113
                    228 -> 213
                    229 -> 169
                    230 -> 68
                    231 -> 148
                    232 -> 47
                    233 -> 30
                    234 -> 156
                    235 -> 186
                    236 -> 176
                    237 -> 90
                    238 -> 69
                    239 -> 110
                    240 -> 163
                    241 -> 92
                    242 -> 153
                    243 -> 228
                    244 -> 182
                    245 -> 205
                    246 -> 117
                    247 -> 180
                    248 -> 196
                    249 -> 10
                    250 -> 118
                    251 -> 123
                    252 -> 222
                    253 -> 233
                    254 -> 36
                    else -> 188
                }
                // Subtracting may go below zero, and adding 256 brings it back into 0..255. For
                // example, a low byte of 10 with a looked-up value of 30 gives -20, which becomes
                // 236.
                var hash2 = ((key xor state) and 0xFF) - hash
                if (hash2 < 0) {
                    hash2 += 256
                }
                // Does the same for bits 8 to 15 of key xor state, giving the seed used at odd
                // positions.
                var hash3 = (((key xor state) and 0xFFFF) ushr 8) - hash
                if (hash3 < 0) {
                    hash3 += 256
                }
                // Each seed is updated from the char it just decoded: its 8-bit value is rotated
                // right by three and XORed with that char. Every output char therefore depends on
                // all earlier chars at the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor hash2).toChar()
                        hash2 = (((hash2 ushr 3) or (hash2 shl 5)) xor chars[i].code) and 0xFF
                    }
                    else {
                        chars[i] = (chars[i].code xor hash3).toChar()
                        hash3 = (((hash3 ushr 3) or (hash3 shl 5)) xor chars[i].code) and 0xFF
                    }
                }
                // Stored interned, so later calls for this slot return the cached instance without
                // decoding again.
                decodedStrings[index] = String(chars).intern()
            }
            // Non-null here, because the slot was either already filled or was set just above.
            return decodedStrings[index]!!
        }
    }
}
