/*
 * Runs the client's reconnect cycle. It logs the first target and starts a RemoteObject watcher
 * job on Dispatchers.Default, then calls owner.connect in a loop, giving each attempt its own
 * nested lifetime, until one attempt returns normally. After each failed attempt it terminates
 * that lifetime and reports the failure to the lifecycle collector. It then waits the RetryPolicy
 * delay, retries at once if connectionState's URI has moved, or rethrows. On success it cancels
 * the watcher, reports the elapsed time and logs. Log text comes from a companion string table
 * that decrypt decodes lazily and caches.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.I.u.y
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.failure.NonRetryableConnectionException
import com.jetbrains.thinclient.throttle.RetryPolicy
import com.jetbrains.thinclient.connection.state.ConnectionStates
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Connects to the target published by [connectionState], retrying until a connection
 * succeeds. Failures of most kinds are retried after the delay given by [RetryPolicy];
 * [y] and [NonRetryableConnectionException] failures are only retried when the target
 * URI has changed meanwhile, otherwise they are rethrown.
 */
internal class ReconnectLoop(private val connectionState: StateFlow<ConnectionInfo>, private val owner: ConnectionManager) {

    /**
     * Drive the reconnect loop. Returns once a connection attempt succeeds and reports
     * the time it took to reconnect.
     */
    suspend fun CoroutineScope.run() {
        // This snapshot feeds only the first log line and the watcher; the loop rereads
        // connectionState.value on every attempt, so the watcher may hold an older target than the
        // one being tried.
        val initialConnection = connectionState.value
        owner.logInfo(
            ConnectionManager.logger,
            decrypt(2135785650 + (-11400 and 0xFFFF), 2135785650 + (-31649 and 0xFFFF), STRING_SEED) + initialConnection.uri(),
            null
        )
        // The job is a child of the run scope, so cancelling that scope also cancels the watcher;
        // on success it is cancelled at the end of the loop, but nothing waits for it to finish.
        val jobRd = launch(Dispatchers.Default) {
            // Both the outer run scope and the job's own scope are passed in.
            val rdFlowWatcher = RemoteObject(
                connectionInfo = initialConnection,
                launchScope = this@run,
                scope = this
            )
            rdFlowWatcher.run()
        }

        // A single parent definition lasts for the whole loop; each attempt gets a nested child,
        // so ending one attempt's lifetime leaves the parent and later attempts untouched.
        val connectionLifetimesDef: LifetimeDefinition = owner.connectionLifetimes.next()
        // After the loop this holds the target that succeeded, which the success log prints;
        // inside the loop it is compared with the current value to see whether the target moved.
        var connection: ConnectionInfo = connectionState.value
        val timeSource = TimeSource.Monotonic
        // The mark is taken before the first attempt, so the elapsed time covers every failed
        // attempt and back-off delay, not just the final connect.
        val startMark = timeSource.markNow()
        while (true) {
            // This is the only cancellation check on the path that skips the delay. Without it, a
            // loop that keeps retrying after URI changes would never notice that the scope was
            // cancelled.
            ensureActive()
            connection = connectionState.value

            // The state goes back to Connecting on every attempt, including retries that follow a
            // failure.
            ConnectionStates.handler.transitionTo(ConnectionStateKind.Connecting)
            val lifetime = connectionLifetimesDef.createNested()
            // The try expression yields null on success, so the elvis break leaves the loop. Any
            // other Throwable becomes the value of exception.
            val exception = try {
                owner.connect(lifetime.lifetime, connection)
                null
            } catch (e: CancellationException) {
                // On cancellation the attempt's lifetime is ended and the exception is rethrown,
                // so cancellation stops the loop instead of counting as a retryable failure.
                lifetime.terminate(false)
                throw e
            } catch (e: Throwable) {
                e
            } ?: break

            // The failed attempt's lifetime is ended before any logging or waiting, so nothing
            // registered on it carries over into the next attempt.
            lifetime.terminate(false)
            // Every failure is reported here, including ones that are rethrown further down. Ping
            // values are cut to Int by toInt.
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                owner.session.linkInfo.I(),
                true,
                owner.session.linkInfo.c(),
                owner.session.pingTracker.pingDirect.value.toInt(),
                owner.session.pingTracker.pingUiThread.value.toInt()
            )

            // Everything except y and NonRetryableConnectionException counts as transient. Here
            // exception is never null, because null already broke out of the loop.
            if (exception !is y && exception !is NonRetryableConnectionException) {
                // Transient failure: wait for the back-off delay, then try again.
                val retryDelay = RetryPolicy.get().nextDelay()
                ConnectionManager.logInfoStatic(
                    owner,
                    ConnectionManager.logger,
                    decrypt(2135785650 + (-11408 and 0xFFFF), -2135785650 - (-6875 and 0xFFFF), STRING_SEED) + exception.message +
                        decrypt(2135785650 + (-11407 and 0xFFFF), -2135785650 - (-7402 and 0xFFFF), STRING_SEED) + retryDelay.toString(),
                    exception
                )
                // delay suspends cancellably: a cancellation during the wait throws out of run,
                // and the attempt's lifetime has already been ended.
                delay(retryDelay)
                continue
            }

            // Non-retryable failure: retry immediately only if the target has moved.
            val currentUri = connectionState.value.uri()
            if (connection.uri() != currentUri) {
                owner.logInfo(
                    ConnectionManager.logger,
                    decrypt(2135785650 + (-11399 and 0xFFFF), -2135785650 - (-25514 and 0xFFFF), STRING_SEED) + currentUri +
                        decrypt(2135785650 + (-11402 and 0xFFFF), 2135785650 + (-6161 and 0xFFFF), STRING_SEED) + connection.uri() +
                        decrypt(2135785650 + (-11401 and 0xFFFF), 2135785650 + (-11864 and 0xFFFF), STRING_SEED),
                    null
                )
                // The retry goes ahead with no delay; cancellation is checked only by ensureActive
                // at the top of the loop.
                continue
            }

            // Only two cases reach this point, both with the same URI: y or
            // NonRetryableConnectionException. Either one is logged and then rethrown.
            if (exception is y) {
                ConnectionManager.logInfoStatic(
                    owner,
                    ConnectionManager.logger,
                    decrypt(2135785650 + (-11396 and 0xFFFF), 2135785650 + (-6065 and 0xFFFF), STRING_SEED) + exception.message +
                        decrypt(2135785650 + (-11395 and 0xFFFF), -2135785650 - (-20236 and 0xFFFF), STRING_SEED),
                    exception
                )
            } else {
                // This branch is reached only for NonRetryableConnectionException, since every y
                // took the branch above.
                ConnectionManager.logInfoStatic(
                    owner,
                    ConnectionManager.logger,
                    decrypt(2135785650 + (-11398 and 0xFFFF), -2135785650 - (-11730 and 0xFFFF), STRING_SEED) +
                        (exception as com.intellij.platform.split.connection.I.u.u).message +
                        decrypt(2135785650 + (-11397 and 0xFFFF), -2135785650 - (-7273 and 0xFFFF), STRING_SEED),
                    exception
                )
            }
            // The original exception ends run. Only the nested attempt lifetime was terminated;
            // the parent definition from connectionLifetimes is left as it is.
            throw exception
        }

        // Time is measured before the watcher is cancelled, so it spans from the start mark to the
        // successful connect.
        val elapsed = startMark.elapsedNow()
        jobRd.cancel()

        // Verify coroutine scope has been cancelled before reporting connection as success
        ensureActive()

        // The duration that was measured goes to the owner before the success message is logged.
        owner.reportReconnection(elapsed)
        owner.logInfo(
            ConnectionManager.logger,
            decrypt(2135785650 + (-11410 and 0xFFFF), -2135785650 - (-1912 and 0xFFFF), STRING_SEED) + connection.uri() +
                decrypt(2135785650 + (-11409 and 0xFFFF), -2135785650 - (-3093 and 0xFFFF), STRING_SEED) + elapsed.inWholeMilliseconds +
                decrypt(2135785650 + (-11404 and 0xFFFF), 2135785650 + (-24411 and 0xFFFF), STRING_SEED),
            null
        )
    }

    /**
     * The companion holds one table shared by every instance: encrypted is filled once in init,
     * and decrypted caches each entry the first time it is decoded. Both have 14 slots.
     */
    companion object {
        /**
         * toInt keeps only the low 32 bits of the Long literal.
         */
        private val STRING_SEED = 19355258474059L.toInt()

        /**
         * Assigned once, at the end of init, from the local result array.
         */
        private val encrypted: Array<String?>

        /**
         * Slots stay null until decrypt first decodes that index.
         */
        private val decrypted = arrayOfNulls<String>(14)

        // Unpacks the two length-prefixed string blobs into the encrypted string table.
        init {
            // count rises by one per chunk, so more than 14 chunks across both blobs would
            // overflow this array.
            val result = arrayOfNulls<String>(14)
            var count = 0
            var blob = ""
            var blobLength = "".length
            // Only the first chunk's length is fixed; every later length is read from the
            // character just before that chunk.
            var chunkLength = 43
            // position starts at -1 and is incremented before each substring, which steps over the
            // length character for the chunk that follows.
            var position = -1
            // Each blob has its own base key, 43 for the first and 33 for the second, which is
            // combined with the per-position key below.
            var xorKey = 43
            var lastBlob = false
            while (true) {
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The position key repeats every 7 characters of a chunk and restarts at index
                    // 0 for each new chunk.
                    val positionKey = when (index % 7) {
                        0 -> 99
                        1 -> 39
                        2 -> 93
                        3 -> 30
                        4 -> 79
                        5 -> 14
                        else -> 82
                    }
                    // Each character is XORed with xorKey xor positionKey; because this is plain
                    // XOR, applying the same step again gives back the input.
                    chars[index] = (chars[index].code xor (xorKey xor positionKey)).toChar()
                    index++
                } while (index < chars.size)
                // Chunks are stored in the order they are read, which fixes the index decrypt
                // later uses to find each one.
                result[count++] = String(chars).intern()
                // This moves past the chunk; if data remains, the character at position is the
                // next chunk's length.
                position += chunkLength
                if (position < blobLength) {
                    chunkLength = blob[position].code
                    continue
                }
                // Once the second blob's data is used up, unpacking stops.
                if (lastBlob) {
                    break
                }
                // Switches to the second blob with its own starting length and key, and marks it
                // as the last one.
                blob = ""
                blobLength = "".length
                chunkLength = 3
                position = -1
                xorKey = 33
                lastBlob = true
            }
            // Published only after both blobs have been unpacked.
            encrypted = result
        }

        /** Decodes and caches the entry of the encrypted string table selected by [keyA] and [seed]. */
        private fun decrypt(keyA: Int, keyB: Int, seed: Int): String {
            // The slot comes from keyA, seed and a constant, masked to 16 bits; callers must pick
            // values that land in 0..13, or the array access throws.
            val index = (keyA xor seed xor 0x1a61) and 0xffff
            // Each slot is decoded at most once per successful check; later calls return the
            // cached string.
            if (decrypted[index] == null) {
                // The !! throws if init left this slot empty.
                val chars = encrypted[index]!!.toCharArray()
                // The low byte of the first encoded character selects the shift. That character is
                // still decoded in the loop below like every other.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 135
                    1 -> 109
                    2 -> 150
                    3 -> 197
                    4 -> 81
                    5 -> 96
                    6 -> 217
                    7 -> 187
                    8 -> 7
                    9 -> 121
                    10 -> 41
                    11 -> 185
                    12 -> 145
                    13 -> 159
                    14 -> 24
                    15 -> 3
                    16 -> 143
                    17 -> 250
                    18 -> 47
                    19 -> 102
                    20 -> 48
                    21 -> 169
                    22 -> 240
                    23 -> 174
                    24 -> 101
                    25 -> 120
                    26 -> 64
                    27 -> 253
                    28 -> 139
                    29 -> 98
                    30 -> 198
                    31 -> 39
                    32 -> 242
                    33 -> 205
                    34 -> 103
                    35 -> 210
                    36 -> 251
                    37 -> 67
                    38 -> 136
                    39 -> 224
                    40 -> 152
                    41 -> 100
                    42 -> 248
                    43 -> 230
                    44 -> 77
                    45 -> 140
                    46 -> 74
                    47 -> 23
                    48 -> 54
                    49 -> 180
                    50 -> 35
                    51 -> 244
                    52 -> 171
                    53 -> 116
                    54 -> 218
                    55 -> 93
                    56 -> 228
                    57 -> 91
                    58 -> 138
                    59 -> 128
                    60 -> 10
                    61 -> 68
                    62 -> 156
                    63 -> 238
                    64 -> 69
                    65 -> 80
                    66 -> 76
                    67 -> 204
                    68 -> 231
                    69 -> 212
                    70 -> 84
                    71 -> 5
                    72 -> 172
                    73 -> 106
                    74 -> 184
                    75 -> 245
                    76 -> 19
                    77 -> 195
                    78 -> 97
                    79 -> 125
                    80 -> 249
                    81 -> 194
                    82 -> 11
                    83 -> 229
                    84 -> 219
                    85 -> 37
                    86 -> 168
                    87 -> 239
                    88 -> 75
                    89 -> 65
                    90 -> 104
                    91 -> 183
                    92 -> 18
                    93 -> 83
                    94 -> 112
                    95 -> 70
                    96 -> 9
                    97 -> 122
                    98 -> 131
                    99 -> 94
                    100 -> 134
                    101 -> 115
                    102 -> 113
                    103 -> 123
                    104 -> 243
                    105 -> 200
                    106 -> 58
                    107 -> 221
                    108 -> 78
                    109 -> 0
                    110 -> 155
                    111 -> 160
                    112 -> 1
                    113 -> 247
                    114 -> 26
                    115 -> 237
                    116 -> 209
                    117 -> 241
                    118 -> 88
                    119 -> 158
                    120 -> 178
                    121 -> 196
                    122 -> 246
                    123 -> 63
                    124 -> 173
                    125 -> 90
                    126 -> 27
                    127 -> 118
                    128 -> 105
                    129 -> 56
                    130 -> 28
                    131 -> 233
                    132 -> 14
                    133 -> 126
                    134 -> 146
                    135 -> 148
                    136 -> 157
                    137 -> 43
                    138 -> 30
                    139 -> 36
                    140 -> 165
                    141 -> 57
                    142 -> 4
                    143 -> 236
                    144 -> 163
                    145 -> 154
                    146 -> 20
                    147 -> 213
                    148 -> 161
                    149 -> 119
                    150 -> 66
                    151 -> 59
                    152 -> 29
                    153 -> 111
                    154 -> 147
                    155 -> 85
                    156 -> 87
                    157 -> 227
                    158 -> 99
                    159 -> 175
                    160 -> 190
                    161 -> 61
                    162 -> 207
                    163 -> 110
                    164 -> 189
                    165 -> 151
                    166 -> 2
                    167 -> 107
                    168 -> 149
                    169 -> 141
                    170 -> 42
                    171 -> 108
                    172 -> 164
                    173 -> 73
                    174 -> 53
                    175 -> 144
                    176 -> 71
                    177 -> 13
                    178 -> 181
                    179 -> 38
                    180 -> 17
                    181 -> 49
                    182 -> 12
                    183 -> 222
                    184 -> 52
                    185 -> 192
                    186 -> 142
                    187 -> 34
                    188 -> 82
                    189 -> 15
                    190 -> 6
                    191 -> 89
                    192 -> 60
                    193 -> 203
                    194 -> 167
                    195 -> 8
                    196 -> 25
                    197 -> 95
                    198 -> 153
                    199 -> 132
                    200 -> 254
                    201 -> 206
                    202 -> 201
                    203 -> 45
                    204 -> 234
                    205 -> 40
                    206 -> 215
                    207 -> 137
                    208 -> 252
                    209 -> 21
                    210 -> 202
                    211 -> 33
                    212 -> 176
                    213 -> 225
                    214 -> 22
                    215 -> 255
                    216 -> 188
                    217 -> 117
                    218 -> 179
                    219 -> 130
                    220 -> 162
                    221 -> 211
                    222 -> 223
                    223 -> 191
                    224 -> 226
                    225 -> 127
                    226 -> 133
                    227 -> 44
                    228 -> 46
                    229 -> 232
                    230 -> 208
                    231 -> 166
                    232 -> 62
                    233 -> 220
                    234 -> 31
                    235 -> 32
                    236 -> 177
                    237 -> 72
                    238 -> 199
                    239 -> 182
                    240 -> 124
                    241 -> 55
                    242 -> 170
                    243 -> 193
                    244 -> 235
                    245 -> 16
                    246 -> 216
                    247 -> 79
                    248 -> 114
                    249 -> 186
                    250 -> 51
                    251 -> 214
                    252 -> 86
                    253 -> 50
                    254 -> 92
                    else -> 129
                }
                // The low byte of keyB xor seed seeds the key for even positions and the next byte
                // seeds the key for odd positions; the shift is subtracted from each and wrapped
                // into 0..255. For example, a low byte of 10 with shift 20 gives -10, which
                // becomes 246.
                val mixed = keyB xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Masking with 0xffff before ushr 8 isolates bits 8 to 15.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd characters use separate rolling keys. After each XOR, the key is
                // rotated right by 3 within 8 bits and mixed with the character just decoded. For
                // example, key 1 rotates to 32, then is XORed with that character. So each
                // character depends on every earlier character of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The interned result is cached, so repeated calls with the same keys return the
                // same String instance.
                decrypted[index] = String(chars).intern()
            }
            return decrypted[index]!!
        }
    }
}
