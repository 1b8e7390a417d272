/*
 * Keeps one client session connected to its host and reconnects it on demand. connect opens a
 * transport, takes the next wire from it, runs a handshake on that wire and, if the handshake is
 * accepted, attaches the wire to the session policy and suspends until the policy reports
 * Connected. watchConnectionInfo pairs the latest connection settings with reconnect events raised
 * by onWireStateChanged, so any such event or settings change starts a new connect attempt. Before
 * each attempt starts, the previous attempt is cancelled and awaited. Log text is built from an
 * indexed string table that decodeString decodes on first use and then caches.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.I.O
import com.intellij.platform.split.connection.u.ClosedByPeer
import com.intellij.platform.split.connection.u.Connected
import com.intellij.platform.split.connection.u.Connecting
import com.intellij.platform.split.connection.u.Disconnected
import com.intellij.platform.split.connection.u.Failed
import com.intellij.platform.split.connection.u.Wire
import com.intellij.platform.split.connection.u.WireState
import com.intellij.platform.split.connection.u.u.u.WireAcceptor
import com.intellij.platform.split.connection.u.y.Handshake
import com.intellij.platform.split.connection.u.y.HandshakeAccepted
import com.intellij.platform.split.connection.u.y.HandshakeDeclined
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import com.jetbrains.thinclient.connection.errors.WireFailureException
import com.jetbrains.thinclient.link.getRemDevLinkFlowType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.measureTime

/**
 * Each instance serves the single session passed in and reads its policy, client id and link info
 * from it once, at construction.
 */
internal class ConnectionManager(val session: Connection) {
    /**
     * Each attempt in superviseConnectionInfo calls next() for a fresh transport lifetime, and
     * every lifetime it hands out is nested under the session lifetime.
     */
    internal val connectionLifetimes = SequentialLifetimes(session.lifetime)
    private val policy: Wire = session.policy
    private val clientName: String = session.policy.getName()
    private val clientId: ClientId = session.policy.clientId()
    private val linkName: String = session.linkInfo.c()
    /**
     * With a replay of 1, no extra buffer and DROP_OLDEST, tryEmit always succeeds and never
     * suspends; several events raised before the collector reacts leave a single pending event
     * behind.
     */
    private val reconnectEvents = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    // Always writes through the class logger, prefixed with the client name.
    @JvmName("logInfoFor")
    internal fun logInfo(logger: Logger, message: String, cause: Throwable?) = logger.logInfo(message, cause)

    /**
     * The Logger receiver is ignored, so the text always goes to the companion log; the message is
     * a decoded prefix, then clientName, then a decoded separator, then the caller's text.
     */
    private fun Logger.logInfo(message: String, cause: Throwable? = null) {
        // toInt() keeps only the low 32 bits of the Long; decodeString needs the same seed value
        // for both slot lookup and unmasking, so every call in this method passes this one value.
        val seed = 42159168101177L.toInt()
        log.info(
            decodeString(230814270 + (-7822).toChar().code, 230814270 + (-15289).toChar().code, seed) + clientName +
                decodeString(230814270 + (-7819).toChar().code, 230814270 + (-20494).toChar().code, seed) + message,
            cause
        )
    }

    /**
     * Throws ConnectionFailedException if the handshake is declined or returns null; returns
     * normally only after the policy state has reached Connected and markConnected has run.
     */
    internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
        val seed = 58583971723734L.toInt()
        // The acceptor and the transport share transportLifetime, so ending that lifetime ends
        // both of them.
        val acceptor = WireAcceptor(transportLifetime)
        val transport = TransportConnector.connect(transportLifetime, connectionSettings, null)
        val wires = transport.u()
        // listen must be called before next below, because next takes its wire from what the
        // acceptor receives.
        acceptor.listen(wires)
        log.logInfo(decodeString(-617732910 + -(-3211).toChar().code, -617732910 + -(-7507).toChar().code, seed))

        // Suspends until the acceptor yields a wire within transportLifetime; only this first wire
        // is used for the handshake.
        val wire = acceptor.next(transportLifetime)
        log.info(
            decodeString(-617732910 + -(-3208).toChar().code, 617732910 + (-12365).toChar().code, seed) + clientName +
                decodeString(-617732910 + -(-3209).toChar().code, 617863980 - (-1782).toChar().code, seed) + wire.getName()
        )
        // The handshake runs with the current client id and the parameters of
        // HandshakeSettings.current(); its three outcomes are covered by the branches below.
        when (val result = Handshake.run(clientId, HandshakeSettings.current().parameters(), wire)) {
            is HandshakeDeclined -> throw ConnectionFailedException(
                policy.getName() + decodeString(-617732910 + -(-3206).toChar().code, -617863980 - -(-5030).toChar().code, seed)
            )
            is HandshakeAccepted -> {
                log.info(
                    policy.getName() + decodeString(-617732910 + -(-3207).toChar().code, 617732910 + (-6701).toChar().code, seed) +
                        clientId.value
                )
                log.logInfo(
                    decodeString(-617732910 + -(-3205).toChar().code, 617732910 + (-17479).toChar().code, seed) + wire.getName()
                )
                // Attaching hands the wire to the policy, and the policy's state flow then follows
                // that wire, which the wait below depends on.
                policy.attach(wire)
                log.logInfo(decodeString(-617732910 + -(-3202).toChar().code, 617732910 + (-14943).toChar().code, seed))
                // Suspend until the wire reports the state Connected.
                policy.state().nextValue { it == Connected }
                // Reached only once the state has been Connected, so the connected mark is never
                // set while the wire is still connecting.
                policy.markConnected()
            }
            // On a null result the wire is closed before the exception is thrown, so no opened
            // wire is left attached to nothing.
            null -> {
                wire.close()
                throw ConnectionFailedException(
                    policy.getName() + decodeString(-617732910 + -(-3204).toChar().code, -617863980 - -(-8659).toChar().code, seed)
                )
            }
        }
    }

    /**
     * On Dispatchers.IO. The reconnect flow never completes, so superviseConnectionInfo keeps
     * collecting until the caller's coroutine is cancelled; awaitCancellation gives the function
     * its Nothing type.
     */
    suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing =
        withContext(Dispatchers.IO) {
            superviseConnectionInfo(connectionInfoFlow)
            awaitCancellation()
        }

    /**
     * Every state is logged first. Connected returns early, so it raises no reconnect event;
     * Failed throws the wire's cause as WireFailureException, also without raising one;
     * Connecting, ClosedByPeer and Disconnected all fall through to the reconnect event at the
     * end.
     */
    fun onWireStateChanged(wireState: WireState) {
        val seed = 45346295324409L.toInt()
        log.info(decodeString(-30670380 - -(-11093).toChar().code, 30670380 - (-15501).toChar().code, seed) + wireState)
        when (wireState) {
            Connected -> return
            is Failed -> throw WireFailureException(wireState.cause)
            Connecting -> {}
            is ClosedByPeer,
            Disconnected -> {
                // Only the closed and disconnected branches log and report a failed connection
                // together with both current ping values, each converted to Int.
                log.logInfo(
                    decodeString(-30670380 - -(-11094).toChar().code, -30670380 - -(-28651).toChar().code, seed) + wireState +
                        decodeString(-30670380 - -(-11123).toChar().code, 30670380 - (-19720).toChar().code, seed)
                )
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
                    linkName,
                    session.pingTracker.pingDirect.value.toInt(),
                    session.pingTracker.pingUiThread.value.toInt(),
                )
            }
        }
        // Wakes superviseConnectionInfo, which then reconnects with the latest settings.
        reconnectEvents.tryEmit(Unit)
    }

    /**
     * lastStatus holds the job of the most recent attempt, so at most one connect launched here is
     * left running once the cancel and join below have finished.
     */
    private suspend fun superviseConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>) = coroutineScope {
        var lastStatus: Job? = null
        // onStart emits a first Unit, so combine fires as soon as the settings flow has its value
        // and the first connect starts without waiting for a wire event. After that, a reconnect
        // event and a settings change each produce the latest settings.
        reconnectEvents
            .onStart { emit(Unit) }
            .combine(connectionInfoFlow) { _, connectionSettings -> connectionSettings }
            .collectLatest { connectionSettings ->
                lastStatus?.apply {
                    cancel()
                    join()
                }
                // NonCancellable in the context detaches the job from the surrounding scope, so
                // cancelling collectLatest's block does not stop an attempt that is in progress;
                // only the explicit cancel above ends it. ATOMIC makes the job start running even
                // if it is cancelled before it starts.
                launch(
                    start = CoroutineStart.ATOMIC,
                    context = NonCancellable
                ) {
                    val connectionDuration = measureTime {
                        // next() on SequentialLifetimes ends the lifetime handed to the previous
                        // attempt, which also closes that attempt's transport and acceptor.
                        connect(connectionLifetimes.next(), connectionSettings)
                    }
                    // Reached only if connect returns normally, so only successful attempts are
                    // reported, together with their measured wall time.
                    reportReconnection(connectionDuration)
                }.also {
                    lastStatus = it
                }
            }
    }

    /**
     * Sends the reconnection to the usage collector with the link info, a fixed true flag,
     * linkName, both current ping values converted to Int, the duration in whole milliseconds and
     * the link flow type.
     */
    internal fun reportReconnection(reconnectionDuration: Duration) {
        val tracker = session.pingTracker
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            session.linkInfo.I(),
            true,
            linkName,
            tracker.pingDirect.value.toInt(),
            tracker.pingUiThread.value.toInt(),
            reconnectionDuration.inWholeMilliseconds,
            O.u(session.linkInfo),
            getRemDevLinkFlowType(),
        )
    }

    /**
     * All instances share this table, cache and logger.
     */
    companion object {
        // Strings are kept encoded; each is decoded on first use and cached.
        private val stringTable: Array<String?> = arrayOfNulls<String>(19).also { table ->
            val count = unpackStrings("", 10, 126, table, 0)
            // The first call returns the next free slot, and the second call starts filling from
            // there, so both sets end up in one table of 19 entries.
            unpackStrings("", 5, 80, table, count)
        }
        /**
         * Indexed by the same slot as stringTable; a null entry means that slot has not been
         * decoded yet.
         */
        private val stringCache = arrayOfNulls<String>(19)
        /**
         * logInfo, connect and onWireStateChanged all write to this single logger, whatever Logger
         * their caller passes in.
         */
        private val log: Logger = Logger.getInstance(Companion::class.java)
        internal val logger: Logger get() = log

        internal fun logInfoStatic(owner: ConnectionManager, logger: Logger, message: String, cause: Throwable?) =
            owner.logInfo(logger, message, cause)

        // Reads length-prefixed chunks; the first chunk's length is given, the others are stored before each chunk.
        private fun unpackStrings(blob: String, firstLength: Int, seed: Int, table: Array<String?>, start: Int): Int {
            // Returns the index after the last slot written, so a later call can continue where
            // this one stopped.
            var count = start
            var chunkLength = firstLength
            var position = 0
            while (true) {
                table[count++] = unpackChunk(blob.substring(position, position + chunkLength), seed)
                position += chunkLength
                // The loop stops once position reaches or passes the end of blob, right after a
                // chunk has been stored.
                if (position >= blob.length) return count
                // Outside the first chunk, the length of each chunk is the code of the one
                // character just before it, which is then skipped.
                chunkLength = blob[position].code
                position++
            }
        }

        /**
         * Undoes the table-building layer: each character is XORed with seed combined with one of
         * seven masks, chosen by its position.
         */
        private fun unpackChunk(chunk: String, seed: Int): String {
            val chars = chunk.toCharArray()
            var index = 0
            do {
                // The masks repeat every 7 characters; for example, index 9 gives 9 % 7 = 2 and so
                // uses mask 69.
                val mask = when (index % 7) {
                    0 -> 55
                    1 -> 117
                    2 -> 69
                    3 -> 81
                    4 -> 56
                    5 -> 109
                    else -> 85
                }
                chars[index] = (chars[index].code xor (seed xor mask)).toChar()
                index++
            } while (index < chars.size)
            // Interning makes equal table entries share one String instance.
            return String(chars).intern()
        }

        /**
         * Maps (index, seed) to a slot and (key, seed) to two starting masks, decodes that table
         * entry once, and serves later calls from stringCache. The slot must be below 19, or the
         * array lookup throws.
         */
        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // Only the low 16 bits are kept after the three values are XORed.
            val slot = (index xor seed xor 0xffffc888.toInt()) and 0xffff
            if (stringCache[slot] == null) {
                val chars = stringTable[slot]!!.toCharArray()
                // The low byte of the first stored character picks a byte value from this
                // 256-entry substitution; that value is subtracted from both starting masks.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 59
                    1 -> 247
                    2 -> 127
                    3 -> 163
                    4 -> 205
                    5 -> 68
                    6 -> 236
                    7 -> 27
                    8 -> 100
                    9 -> 146
                    10 -> 167
                    11 -> 214
                    12 -> 119
                    13 -> 109
                    14 -> 61
                    15 -> 41
                    16 -> 148
                    17 -> 108
                    18 -> 107
                    19 -> 149
                    20 -> 249
                    21 -> 70
                    22 -> 241
                    23 -> 255
                    24 -> 126
                    25 -> 174
                    26 -> 251
                    27 -> 94
                    28 -> 88
                    29 -> 47
                    30 -> 210
                    31 -> 84
                    32 -> 162
                    33 -> 14
                    34 -> 199
                    35 -> 178
                    36 -> 117
                    37 -> 143
                    38 -> 252
                    39 -> 142
                    40 -> 188
                    41 -> 159
                    42 -> 185
                    43 -> 12
                    44 -> 56
                    45 -> 16
                    46 -> 254
                    47 -> 200
                    48 -> 30
                    49 -> 177
                    50 -> 82
                    51 -> 190
                    52 -> 208
                    53 -> 170
                    54 -> 219
                    55 -> 187
                    56 -> 113
                    57 -> 171
                    58 -> 118
                    59 -> 22
                    60 -> 46
                    61 -> 101
                    62 -> 31
                    63 -> 23
                    64 -> 0
                    65 -> 8
                    66 -> 89
                    67 -> 222
                    68 -> 172
                    69 -> 104
                    70 -> 123
                    71 -> 202
                    72 -> 121
                    73 -> 34
                    74 -> 224
                    75 -> 57
                    76 -> 232
                    77 -> 26
                    78 -> 227
                    79 -> 237
                    80 -> 242
                    81 -> 73
                    82 -> 155
                    83 -> 145
                    84 -> 223
                    85 -> 132
                    86 -> 183
                    87 -> 229
                    88 -> 144
                    89 -> 11
                    90 -> 71
                    91 -> 9
                    92 -> 103
                    93 -> 91
                    94 -> 220
                    95 -> 3
                    96 -> 33
                    97 -> 175
                    98 -> 49
                    99 -> 131
                    100 -> 154
                    101 -> 39
                    102 -> 239
                    103 -> 138
                    104 -> 48
                    105 -> 233
                    106 -> 92
                    107 -> 182
                    108 -> 67
                    109 -> 201
                    110 -> 66
                    111 -> 58
                    112 -> 176
                    113 -> 137
                    114 -> 20
                    115 -> 211
                    116 -> 60
                    117 -> 130
                    118 -> 206
                    119 -> 74
                    120 -> 250
                    121 -> 226
                    122 -> 44
                    123 -> 245
                    124 -> 114
                    125 -> 37
                    126 -> 203
                    127 -> 240
                    128 -> 246
                    129 -> 106
                    130 -> 76
                    131 -> 24
                    132 -> 51
                    133 -> 186
                    134 -> 28
                    135 -> 134
                    136 -> 53
                    137 -> 86
                    138 -> 102
                    139 -> 173
                    140 -> 213
                    141 -> 50
                    142 -> 234
                    143 -> 52
                    144 -> 64
                    145 -> 32
                    146 -> 40
                    147 -> 112
                    148 -> 179
                    149 -> 7
                    150 -> 38
                    151 -> 116
                    152 -> 1
                    153 -> 87
                    154 -> 15
                    155 -> 207
                    156 -> 140
                    157 -> 10
                    158 -> 184
                    159 -> 110
                    160 -> 135
                    161 -> 43
                    162 -> 238
                    163 -> 96
                    164 -> 98
                    165 -> 196
                    166 -> 150
                    167 -> 194
                    168 -> 156
                    169 -> 212
                    170 -> 36
                    171 -> 218
                    172 -> 72
                    173 -> 215
                    174 -> 75
                    175 -> 193
                    176 -> 230
                    177 -> 78
                    178 -> 133
                    179 -> 136
                    180 -> 168
                    181 -> 97
                    182 -> 85
                    183 -> 198
                    184 -> 160
                    185 -> 55
                    186 -> 69
                    187 -> 253
                    188 -> 115
                    189 -> 180
                    190 -> 197
                    191 -> 21
                    192 -> 77
                    193 -> 128
                    194 -> 153
                    195 -> 95
                    196 -> 192
                    197 -> 93
                    198 -> 195
                    199 -> 42
                    200 -> 158
                    201 -> 204
                    202 -> 216
                    203 -> 244
                    204 -> 235
                    205 -> 248
                    206 -> 221
                    207 -> 169
                    208 -> 124
                    209 -> 65
                    210 -> 6
                    211 -> 81
                    212 -> 29
                    213 -> 217
                    214 -> 13
                    215 -> 151
                    216 -> 228
                    217 -> 45
                    218 -> 165
                    219 -> 80
                    220 -> 122
                    221 -> 189
                    222 -> 147
                    223 -> 120
                    224 -> 164
                    225 -> 4
                    226 -> 25
                    227 -> 54
                    228 -> 79
                    229 -> 62
                    230 -> 105
                    231 -> 231
                    232 -> 152
                    233 -> 181
                    234 -> 99
                    235 -> 139
                    236 -> 35
                    237 -> 166
                    238 -> 83
                    239 -> 157
                    240 -> 90
                    241 -> 161
                    242 -> 243
                    243 -> 5
                    244 -> 141
                    245 -> 17
                    246 -> 63
                    247 -> 111
                    248 -> 191
                    249 -> 19
                    250 -> 209
                    251 -> 129
                    252 -> 125
                    253 -> 2
                    254 -> 18
                    else -> 225
                }
                // Bits 0 to 7 of key xor seed seed the even-position mask, and bits 8 to 15 seed
                // the odd-position mask.
                val mixed = key xor seed
                // The subtraction is wrapped into 0..255; for example, a low byte of 10 with a
                // shift of 59 gives -49, and -49 + 256 = 207.
                var evenMask = (mixed and 0xff) - shift
                if (evenMask < 0) {
                    evenMask += 256
                }
                var oddMask = ((mixed and 0xffff) ushr 8) - shift
                if (oddMask < 0) {
                    oddMask += 256
                }
                // Characters at even and odd positions are unmasked by two separate chains, and
                // each chain is updated after every character it handles.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenMask).toChar()
                        // The next mask is the current one rotated right by 3 bits within a byte,
                        // XORed with the character just decoded. For example, mask 1 becomes 32
                        // before the XOR. Because each mask depends on earlier output, decoding
                        // must run in order from index 0.
                        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddMask).toChar()
                        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The decoded text is interned and stored, so the decoding work runs at most once
                // per slot while the cache keeps the entry.
                stringCache[slot] = String(chars).intern()
            }
            return stringCache[slot]!!
        }
    }
}
