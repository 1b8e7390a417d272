/*
 * Runs a connection's state as a small state machine over two shared flows. Callers push candidate
 * states through emitState into an event flow. A coroutine in the holder's scope checks each
 * candidate against the current state, and forwards accepted ones to the state flow. A second
 * coroutine hands every state-flow value to the subclass's onStateChanged. Each (current, new)
 * pair is tabulated: accepted, ignored, accepted with a logged error, or thrown on. Log and error
 * texts come from an encoded table in the companion, decoded on demand and cached.
 */
package com.intellij.platform.split.connection.status

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Both collectors are launched in init, so the scope must be active at construction. Subclasses
 * supply connectionName, onStateChanged and terminate.
 */
abstract class ConnectionStateHolder(protected val scope: CoroutineScope) {

  /**
   * tryEmit succeeds here because the flow has room and no subscribers yet. The replay slot
   * therefore holds NotConnected before any caller can read it, so getCurrentState never waits.
   */
  protected val stateFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow<ConnectionStateKind>(replayCount, bufferCapacity).apply {
    tryEmit(initialState)
  }

  /**
   * Holds candidate states, not applied ones. With a replay slot, an event emitted before the
   * validating collector subscribes is still delivered to it.
   */
  private val eventFlow: MutableSharedFlow<ConnectionStateKind> =
    MutableSharedFlow<ConnectionStateKind>(replayCount, bufferCapacity)

  /**
   * This block must stay after both flow declarations, because property initializers run in order
   * and the collectors read those properties.
   */
  init {
    // Applies incoming states that form a valid transition from the current one
    scope.launch {
      // Events are handled one at a time, so the read of the current state and the emit of the new
      // one are never interleaved with another event. An exception thrown by isValidTransition
      // propagates out of collect and ends this coroutine.
      eventFlow.collect { newState ->
        if (isValidTransition(getCurrentState(), newState)) {
          // Updates the replay slot, so later getCurrentState calls and new subscribers see this
          // value.
          stateFlow.emit(newState)
        }
      }
    }
    scope.launch {
      // Because of replay, the first value received is the latest state at subscription time.
      // Normally that is the initial NotConnected, so onStateChanged is called for it too. If
      // states change before this collector subscribes, only the newest is seen.
      stateFlow.collect { state ->
        onStateChanged(state)
      }
    }
  }

  /**
   * Read-only view; each new subscriber first receives the current state from the replay slot.
   */
  val sharedStateFlow: SharedFlow<ConnectionStateKind>
    get() = stateFlow.asSharedFlow()

  abstract val connectionName: String

  abstract suspend fun onStateChanged(state: ConnectionStateKind)

  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * Only queues the state. Validation happens later on the collector, so getCurrentState called
   * right after this may still return the old state, and a rejected state never reaches
   * onStateChanged.
   */
  suspend fun emitState(state: ConnectionStateKind) {
    // The narrowed seed and the two constants passed alongside it pick and unlock a table entry in
    // decodeString.
    val seed = 78791765552414L.toInt()
    // The guard skips both decoding and string building when debug logging is off.
    if (log.isDebugEnabled) {
      log.debug("$connectionName${decodeString(-590480897, -590483975, seed)}$state")
    }
    eventFlow.emit(state)
  }

  suspend fun getCurrentState(): ConnectionStateKind {
    // Returns the replayed latest value without suspending, since the replay slot is filled at
    // construction.
    return stateFlow.first()
  }

  // Unsupported transitions are either logged (and still accepted) or rejected with an exception
  private fun isValidTransition(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    // A false result silently drops the event; for example Connected to Connected returns false,
    // so a duplicate does not call onStateChanged again.
    val seed = 95013171248153L.toInt()
    if (log.isDebugEnabled) {
      log.debug("$connectionName${decodeString(95267067, 95264757, seed)}$currentValue${decodeString(95267066, -95285853, seed)}$newValue")
    }

    // These whens are expressions without else, except the one under Terminated, so the compiler
    // requires a branch for each subtype; a new ConnectionStateKind subtype needs a branch in each
    // of them.
    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> {
        // From NotConnected only Connecting is a clean move; other targets are logged as errors
        // but still applied.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Connecting -> {
            true
          }
          is ConnectionStateKind.Faulted -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Connected -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Closed -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Terminated -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Declined -> {
            logTransitionError(currentValue, newValue)
          }
        }
      }
      is ConnectionStateKind.Connecting -> {
        // Every outcome of an attempt is accepted; a second Connecting is ignored.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Faulted -> {
            true
          }
          is ConnectionStateKind.Connected -> {
            true
          }
          is ConnectionStateKind.Closed -> {
            true
          }
          is ConnectionStateKind.Terminated -> {
            true
          }
          is ConnectionStateKind.Declined -> {
            true
          }
          is ConnectionStateKind.Connecting -> {
            false
          }
        }
      }
      is ConnectionStateKind.Connected -> {
        // Going back to Connecting from Connected is logged but applied; the other outcomes are
        // clean.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Connecting -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Connected -> {
            false
          }
          is ConnectionStateKind.Faulted -> {
            true
          }
          is ConnectionStateKind.Closed -> {
            true
          }
          is ConnectionStateKind.Terminated -> {
            true
          }
          is ConnectionStateKind.Declined -> {
            true
          }
        }
      }
      is ConnectionStateKind.Faulted -> {
        // From Faulted a retry (Connecting) or Terminated is clean; Connected, Closed and Declined
        // are logged but applied.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Connecting -> {
            true
          }
          is ConnectionStateKind.Connected -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Closed -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Declined -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Terminated -> {
            true
          }
          is ConnectionStateKind.Faulted -> {
            false
          }
        }
      }
      is ConnectionStateKind.Closed -> {
        // After Closed a new attempt or termination is clean; Faulted, Connected and Declined are
        // logged but applied.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Faulted -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Connected -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Closed -> {
            false
          }
          is ConnectionStateKind.Declined -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Connecting -> {
            true
          }
          is ConnectionStateKind.Terminated -> {
            true
          }
        }
      }
      is ConnectionStateKind.Terminated -> {
        // Terminated is final: repeating it is ignored, and any other target throws.
        when (newValue) {
          is ConnectionStateKind.Terminated -> {
            false
          }
          else -> {
            failFromTerminated(currentValue, newValue)
          }
        }
      }
      is ConnectionStateKind.Declined -> {
        // Declined behaves like Closed: reconnecting or terminating is clean, other outcomes are
        // logged but applied.
        when (newValue) {
          is ConnectionStateKind.NotConnected -> {
            failNotConnected(currentValue, newValue)
          }
          is ConnectionStateKind.Faulted -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Connected -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Closed -> {
            logTransitionError(currentValue, newValue)
          }
          is ConnectionStateKind.Declined -> {
            false
          }
          is ConnectionStateKind.Connecting -> {
            true
          }
          is ConnectionStateKind.Terminated -> {
            true
          }
        }
      }
    }
  }

  /**
   * The Nothing return type lets this call stand in a Boolean branch. error throws
   * IllegalStateException with a message that contains both states.
   */
  private fun failNotConnected(currentState: ConnectionStateKind, newState: ConnectionStateKind.NotConnected): Nothing {
    val seed = 77048625268360L.toInt()
    error("${decodeString(-1206971796, -1206965926, seed)}$currentState${decodeString(-1206971795, -1206964874, seed)}$newState")
  }

  /**
   * Returning true means the transition is still applied after the error is logged.
   */
  private fun logTransitionError(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
    val seed = 102904973247061L.toInt()
    log.error("${decodeString(-1851795789, 1851803299, seed)}$currentState${decodeString(-1851795792, -1851790933, seed)}$newState")
    return true
  }

  /**
   * Same pattern as failNotConnected, used for any move out of Terminated except to itself.
   */
  private fun failFromTerminated(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
    val seed = 68212609993703L.toInt()
    error("${decodeString(60612352, -60609884, seed)}$currentState${decodeString(60612354, 60612633, seed)}$newState")
  }

  /**
   * Shared by all instances: the string table, its cache, the flow sizing, the logger and the
   * initial state.
   */
  companion object ConnectionStateCompanion {

    // Encoded string table: every entry is unpacked here and fully decoded on first use
    private val stringTable: Array<String?> = arrayOfNulls<String>(9).also { table ->
      val count = unpackStrings(table, 0, "", 14, 8)
      // The second call starts at the count returned by the first, so both fill consecutive slots
      // of the nine-entry table.
      unpackStrings(table, count, "", 34, 93)
    }

    /**
     * Parallel to stringTable; decodeString fills each slot on its first request.
     */
    private val stringCache: Array<String?> = arrayOfNulls(9)

    /**
     * Each flow remembers only its latest value.
     */
    private const val replayCount: Int = 1

    /**
     * Extra slots beyond the replay slot before emit has to suspend for a slow collector.
     */
    private const val bufferCapacity: Int = 10

    private val log: Logger = Logger.getInstance(ConnectionStateCompanion::class.java)

    /**
     * Seeded into the state flow at construction; reaching NotConnected again through emitState
     * always throws.
     */
    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    // Each chunk of data is prefixed by its length, except the first one whose length is given
    private fun unpackStrings(table: Array<String?>, start: Int, data: String, firstLength: Int, mask: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // The first chunk starts at position 0. Each later chunk starts one position after the
        // char that holds its length, so with a first length of 14 the next length is read at 14
        // and that chunk starts at 15.
        val chars = data.substring(position, position + length).toCharArray()
        for (k in chars.indices) {
          // The key cycles through seven slots by position within the chunk, combined with the
          // per-call mask.
          chars[k] = (chars[k].code xor (mask xor chunkKey(k % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        // The loop ends only when position reaches the end of the data exactly or passes it, and
        // the count returned is the next free table index.
        if (position >= data.length) {
          return count
        }
        length = data[position].code
        position++
      }
    }

    /**
     * Seven-slot key cycle for unpackStrings; slot 6 falls to else.
     */
    private fun chunkKey(slot: Int): Int = when (slot) {
      0 -> 65
      1 -> 111
      2 -> 123
      3 -> 111
      4 -> 36
      5 -> 3
      else -> 5
    }

    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the result must land in 0..8 or the table lookups fail.
      val slot = (index xor seed xor 0xffff94e0.toInt()) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The offset is chosen from the low byte of the still-encoded first char.
        val offset = keyOffset(chars[0].code and 0xff)
        val mixed = key xor seed
        // Subtracting the offset can go negative and is wrapped into 0..255; for example 10 minus
        // 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within a byte and mixed with the decoded char, so each char depends on the ones before
        // it at the same parity.
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Once cached, later calls for the same slot return this string whatever key and seed they
        // pass, so only the first call's key decides the result.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }

    /**
     * Lookup on a byte value; 255, and anything outside 0..254, takes the else branch.
     */
    private fun keyOffset(value: Int): Int = when (value) {
      0 -> 79
      1 -> 52
      2 -> 197
      3 -> 107
      4 -> 132
      5 -> 142
      6 -> 29
      7 -> 67
      8 -> 245
      9 -> 115
      10 -> 24
      11 -> 55
      12 -> 167
      13 -> 250
      14 -> 85
      15 -> 80
      16 -> 106
      17 -> 32
      18 -> 158
      19 -> 128
      20 -> 138
      21 -> 129
      22 -> 18
      23 -> 73
      24 -> 168
      25 -> 148
      26 -> 249
      27 -> 150
      28 -> 160
      29 -> 120
      30 -> 56
      31 -> 60
      32 -> 234
      33 -> 134
      34 -> 20
      35 -> 202
      36 -> 61
      37 -> 195
      38 -> 38
      39 -> 147
      40 -> 8
      41 -> 243
      42 -> 238
      43 -> 145
      44 -> 179
      45 -> 163
      46 -> 229
      47 -> 165
      48 -> 182
      49 -> 41
      50 -> 139
      51 -> 200
      52 -> 196
      53 -> 219
      54 -> 211
      55 -> 95
      56 -> 22
      57 -> 175
      58 -> 121
      59 -> 189
      60 -> 190
      61 -> 230
      62 -> 254
      63 -> 127
      64 -> 181
      65 -> 45
      66 -> 247
      67 -> 89
      68 -> 21
      69 -> 155
      70 -> 162
      71 -> 251
      72 -> 255
      73 -> 13
      74 -> 46
      75 -> 54
      76 -> 59
      77 -> 82
      78 -> 215
      79 -> 27
      80 -> 37
      81 -> 187
      82 -> 133
      83 -> 201
      84 -> 100
      85 -> 112
      86 -> 193
      87 -> 69
      88 -> 86
      89 -> 236
      90 -> 93
      91 -> 136
      92 -> 84
      93 -> 176
      94 -> 231
      95 -> 252
      96 -> 123
      97 -> 224
      98 -> 207
      99 -> 34
      100 -> 135
      101 -> 119
      102 -> 1
      103 -> 143
      104 -> 140
      105 -> 237
      106 -> 68
      107 -> 109
      108 -> 75
      109 -> 26
      110 -> 44
      111 -> 0
      112 -> 126
      113 -> 233
      114 -> 43
      115 -> 39
      116 -> 111
      117 -> 244
      118 -> 88
      119 -> 23
      120 -> 102
      121 -> 213
      122 -> 194
      123 -> 184
      124 -> 146
      125 -> 11
      126 -> 240
      127 -> 125
      128 -> 30
      129 -> 209
      130 -> 66
      131 -> 164
      132 -> 204
      133 -> 218
      134 -> 48
      135 -> 36
      136 -> 63
      137 -> 15
      138 -> 10
      139 -> 166
      140 -> 91
      141 -> 70
      142 -> 50
      143 -> 105
      144 -> 97
      145 -> 78
      146 -> 40
      147 -> 4
      148 -> 159
      149 -> 65
      150 -> 253
      151 -> 101
      152 -> 6
      153 -> 152
      154 -> 191
      155 -> 156
      156 -> 210
      157 -> 47
      158 -> 161
      159 -> 62
      160 -> 242
      161 -> 110
      162 -> 171
      163 -> 235
      164 -> 19
      165 -> 144
      166 -> 124
      167 -> 98
      168 -> 12
      169 -> 239
      170 -> 222
      171 -> 94
      172 -> 96
      173 -> 177
      174 -> 198
      175 -> 83
      176 -> 174
      177 -> 221
      178 -> 117
      179 -> 248
      180 -> 183
      181 -> 103
      182 -> 154
      183 -> 131
      184 -> 214
      185 -> 149
      186 -> 42
      187 -> 212
      188 -> 25
      189 -> 71
      190 -> 58
      191 -> 151
      192 -> 90
      193 -> 188
      194 -> 14
      195 -> 208
      196 -> 64
      197 -> 153
      198 -> 108
      199 -> 118
      200 -> 228
      201 -> 7
      202 -> 87
      203 -> 186
      204 -> 217
      205 -> 227
      206 -> 173
      207 -> 216
      208 -> 33
      209 -> 157
      210 -> 206
      211 -> 199
      212 -> 28
      213 -> 113
      214 -> 220
      215 -> 92
      216 -> 122
      217 -> 49
      218 -> 226
      219 -> 203
      220 -> 223
      221 -> 53
      222 -> 104
      223 -> 170
      224 -> 116
      225 -> 57
      226 -> 51
      227 -> 5
      228 -> 2
      229 -> 16
      230 -> 130
      231 -> 172
      232 -> 31
      233 -> 246
      234 -> 185
      235 -> 3
      236 -> 35
      237 -> 72
      238 -> 99
      239 -> 137
      240 -> 74
      241 -> 225
      242 -> 81
      243 -> 241
      244 -> 9
      245 -> 169
      246 -> 114
      247 -> 205
      248 -> 192
      249 -> 232
      250 -> 76
      251 -> 178
      252 -> 77
      253 -> 141
      254 -> 17
      else -> 180
    }
  }
}
