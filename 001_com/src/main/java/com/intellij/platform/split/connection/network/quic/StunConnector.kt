/*
 * Finds the public address that STUN servers see for a local datagram socket by sending binding
 * requests and reading the mapped address from the replies. getStunnedAddress starts one
 * maintainStunServerConnection per server under a nested lifetime. Each of those starts a daemon
 * thread that resends one encoded binding request every pingDelay, while addStunPacketsHandler
 * decodes packets from that server and completes the server's future. The first address to arrive
 * is returned, a timeout gives null, and ending the nested lifetime stops every loop. Log texts
 * come from decodeString, which reads slots that unpackStrings fills in the init block.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

/**
 * A singleton, so stunStack and both string arrays are shared by every thread that
 * maintainStunServerConnection starts.
 */
object StunConnector {
  /**
   * Filled by unpackStrings while the object initializes; decodeString reads it by slot.
   */
  private val encodedStrings: Array<String?> = arrayOfNulls(38)
  /**
   * Cache that runs parallel to encodedStrings by slot; a null entry means that slot has not been
   * decoded yet.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(38)

  /**
   * Initializers and init blocks run in textual order, so this block must stay below the two array
   * declarations or it would write into arrays that do not exist yet.
   */
  init {
    var count = 0
    // The second call starts at the index the first call returned, so the two pools fill
    // consecutive slots.
    count = unpackStrings("", 8, 106, count)
    unpackStrings("", 9, 127, count)
  }

  private val logger = Logger.getInstance(javaClass)
  /**
   * Used only to encode the binding request in each connection loop.
   */
  private val stunStack = StunStack()

  /**
   * Returns at once. The future is completed only by the packet handler, with the first mapped
   * address from this server. Nothing here completes it exceptionally or on lifetime end, so with
   * no reply it stays pending, and callers need their own timeout.
   */
  fun maintainStunServerConnection(lifetime: Lifetime,
                                   socket: IDatagramSocketWrapper,
                                   stunTurnUrl: StunTurnUrl,
                                   pingDelay: Duration = Duration.ofSeconds(1)): CompletableFuture<InetSocketAddress> {
    val key = 114207147755138L
    val result = CompletableFuture<InetSocketAddress>()
    // Serves as both the thread name and the log prefix for this socket's loop.
    val traceName = "${decodeString(327543930 + (-16213).toChar().code, -327675000 - -(-603).toChar().code, key)}${socket.localAddress}"
    // A daemon thread, so a loop that is still pinging does not keep the JVM alive.
    val thread = thread(start = true, isDaemon = true, name = traceName) {
      maintainStunServerConnectionLoop(stunTurnUrl, lifetime, traceName, socket, pingDelay, result)
    }
    // The loop checks lifetime.isAlive once per iteration, so it notices termination after at most
    // about one pingDelay of sleep.
    lifetime.onTermination {
      ThreadUtil.gracefullyJoinThread(thread)
    }
    return result
  }

  /**
   * Body of the per-server thread: it resolves the host once, registers the reply handler, encodes
   * the request once, then resends it until the lifetime ends or the thread is interrupted.
   */
  private fun maintainStunServerConnectionLoop(stunTurnUrl: StunTurnUrl, lifetime: Lifetime, traceName: String, socket: IDatagramSocketWrapper, pingDelay: Duration, result: CompletableFuture<InetSocketAddress>) {
    val key = 63632645682098L
    try {
      logger.info("${decodeString(1589748030 + (-18724).toChar().code, -1589748030 - 27017, key)}$stunTurnUrl")
      // A failed name lookup falls into the final Throwable catch: it is logged as an error, the
      // thread ends, and the result future stays pending.
      val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
      // Checked after the lookup because the lookup may block long enough for the lifetime to end.
      if (lifetime.isNotAlive) {
        logger.debug("$traceName${decodeString(1589748030 + (-18721).toChar().code, -1589748030 + -(-17909).toChar().code, key)}")
        return
      }
      // Registered before the first send so that an early reply is still seen. Later replies call
      // complete on a future that is already done, which has no effect.
      addStunPacketsHandler(lifetime = lifetime,
                            socketWrapper = socket,
                            stunTurnUrl = stunTurnUrl) { stunnedAddress ->
        result.complete(stunnedAddress)
      }
      // Built and encoded once, so every ping sends exactly these bytes.
      val bindingBytes = TurnRequestCreator.create(decodeString(1589748030 + (-18722).toChar().code, -1589748030 + -(-11446).toChar().code, key)) {
        createBindingRequest(it)
      }.encode(stunStack = stunStack)
      while (lifetime.isAlive) {
        // Thread.interrupted also clears the flag. Breaking here ends the loop normally, without
        // the trace log.
        if (Thread.interrupted()) {
          break
        }
        if (logger.isTraceEnabled) {
          logger.trace("${decodeString(1589748030 + (-18719).toChar().code, -1589748030 - 25563, key)}${stunTurnUrl.protocol.name}${decodeString(1589748030 + (-18720).toChar().code, 1589748030 + (-11727).toChar().code, key)}${socket.localAddress}${decodeString(1589748030 + (-18749).toChar().code, 1589748030 + (-15117).toChar().code, key)}$stunServerAddress")
        }
        try {
          socket.send(bindingBytes!!, stunServerAddress)
        }
        catch (e: Throwable) {
          logger.debug("${decodeString(1589748030 + (-18750).toChar().code, -1589748030 - 27161, key)}${stunTurnUrl.protocol.name}${decodeString(1589748030 + (-18747).toChar().code, -1589748030 - 24382, key)}${socket.localAddress}${decodeString(1589748030 + (-18748).toChar().code, -1589748030 + -(-13577).toChar().code, key)}$stunServerAddress${decodeString(1589748030 + (-18745).toChar().code, -1589748030 - 25042, key)}${e.message}", e)
          // Don't stop trying to maintain stun server connection because of socket send failure.
        }
        // With the default one-second delay the server gets one request per second. If the thread
        // is interrupted during the sleep, the InterruptedException ends the loop through the
        // catch below.
        Thread.sleep(pingDelay.toMillis())
      }
    }
    catch (e: InterruptedException) {
      // Interruption is a normal way to stop, so it is logged only at trace level.
      if (logger.isTraceEnabled) {
        logger.trace("$traceName${decodeString(1589748030 + (-18746).toChar().code, 1589748030 + 31196, key)}")
      }
    }
    catch (e: Throwable) {
      // Any other failure ends pinging for this server only. Its future stays pending while the
      // other servers keep running.
      logger.error("$traceName${decodeString(1589748030 + (-18743).toChar().code, 1589748030 + (-22351).toChar().code, key)}${e.message}", e)
    }
  }

  /**
   * Races every server in the list. Returns the first mapped address, or null if none arrives
   * within the timeout (four seconds by default) or if the combined future fails.
   */
  suspend fun getStunnedAddress(
    lifetime: Lifetime,
    servers: List<StunTurnUrl>,
    socket: IDatagramSocketWrapper,
    timeout: Duration = Duration.ofSeconds(4)
  ): InetSocketAddress? {
    val key = 47288609725786L
    val firstRespondedServer = CompletableFuture<InetSocketAddress?>()
    // The difference between this value and the one read when a reply completes is logged as that
    // server's elapsed time.
    val beginTimestamp = invokeLongMethod(-2535003491460600034L, key)
    // Every per-server thread and packet handler is bound to this nested lifetime. The finally
    // block ends it on success, on null and on exception, including coroutine cancellation.
    val nestedDefinition = lifetime.createNested()
    try {
      val nestedLifetime = nestedDefinition.lifetime

      val getStunnedAddressFutures = servers.map { stunTurnUrl ->
        if (logger.isDebugEnabled) {
          logger.debug("${decodeString(-1019724600 + -(-14903).toChar().code, -1019724600 + -(-4045).toChar().code, key)}$stunTurnUrl")
        }
        // whenComplete returns a derived future that mirrors the original. These derived futures
        // are what allOf combines.
        maintainStunServerConnection(lifetime = nestedLifetime, socket = socket, stunTurnUrl = stunTurnUrl).whenComplete { stunnedAddress, throwable ->
          val completionKey = 34390773528613L
          if (logger.isTraceEnabled) {
            logger.trace("${decodeString(-970311210 + -(-6601).toChar().code, -970311210 + -(-16149).toChar().code, completionKey)}$stunnedAddress")
          }
          // A failed server is logged and does not complete firstRespondedServer, so the other
          // servers can still win.
          if (throwable != null) {
            logger.error("${decodeString(-970311210 + -(-6598).toChar().code, -970442280 - -(-708).toChar().code, completionKey)}$stunTurnUrl", throwable)
            return@whenComplete
          }
          val endTimestamp = invokeLongMethod(-455163160257394079L, completionKey)
          logger.info("${decodeString(-970311210 + -(-6599).toChar().code, -970311210 + -(-16022).toChar().code, completionKey)}$stunnedAddress${decodeString(-970311210 + -(-6596).toChar().code, -970311210 + -(-17207).toChar().code, completionKey)}$stunTurnUrl${decodeString(-970311210 + -(-6597).toChar().code, -970442280 - -(-4660).toChar().code, completionKey)}${endTimestamp - beginTimestamp}${decodeString(-970311210 + -(-6594).toChar().code, -970311210 + -(-11681).toChar().code, completionKey)}")
          // Only the first complete call takes effect. For example, if server B answers at 120 ms
          // and server A answers later, B's address is returned and A's reply is only logged.
          firstRespondedServer.complete(stunnedAddress)
        }
      }

      // With an empty server list allOf completes normally at once. firstRespondedServer then
      // stays pending, and the call waits the full timeout before returning null.
      val allStunServersResponded = CompletableFuture.allOf(*getStunnedAddressFutures.toTypedArray())
      // Only a failure completes the race early with null. On normal completion an address has
      // already been delivered.
      allStunServersResponded.whenComplete { result, throwable ->
        if (throwable != null) {
          firstRespondedServer.complete(null)
        }
      }

      val stunAddress = try {
        // When the timeout expires withTimeout cancels the await and throws
        // TimeoutCancellationException, which the catch below turns into null.
        withTimeout(timeout) {
          firstRespondedServer.await()
        }
      }
      catch (_: TimeoutCancellationException) {
        logger.info("${decodeString(-1019724600 + -(-14902).toChar().code, -1019724600 + -(-13265).toChar().code, key)}${Formats.formatDuration(timeout)}")
        null
      }
      if (null == stunAddress) {
        logger.info("${decodeString(-1019724600 + -(-14889).toChar().code, -1019855670 - -(-11059).toChar().code, key)}$servers")
      }
      return stunAddress
    }
    finally {
      // Stops all per-server loops and handlers, including those still pinging after a winner was
      // found.
      nestedDefinition.terminate()
    }
  }

  /**
   * Resolves the host again on its own. Only packets from that exact address and port reach the
   * handler, so replies from any other source address are ignored.
   */
  private fun addStunPacketsHandler(lifetime: Lifetime, socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, handler: (stunnedAddress: InetSocketAddress) -> Unit) {
    // A one-element array gives the lambda a mutable flag for each server: the first reply is
    // logged at info level and later ones only at trace level.
    val wasLogged = booleanArrayOf(false)
    socketWrapper.adviseOnSpecificAddressPackets(lifetime,
                                                 InetSocketAddress(
                                               InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) { byteArray ->
      val key = 86493115762667L
      val message = try {
        // A packet that does not decode as STUN is logged as a warning and dropped, while the loop
        // keeps pinging.
        Message.decode(byteArray, 0, byteArray.size)
      }
      catch (e: StunException) {
        logger.warn(decodeString(-1064288400 + -(-11512).toChar().code, 1064288400 + (-1475).toChar().code, key), e)
        return@adviseOnSpecificAddressPackets
      }
      // Prefers the MAPPED-ADDRESS attribute and falls back to
      // TurnAttributeCollector.getMappedAddress.
      val mappedAddressAttribute = (message.getAttribute(Attribute.MAPPED_ADDRESS) as? MappedAddressAttribute)
      val stunServerAcceptedAddress = mappedAddressAttribute?.address ?: TurnAttributeCollector.getMappedAddress(message)
      // If a reply yields no address, this cast throws and no address is delivered for that
      // packet. Otherwise it smart-casts the value for the next line.
      stunServerAcceptedAddress as TransportAddress
      // Keeps only the IP address and port as a plain InetSocketAddress.
      val acceptedAddress = InetSocketAddress(stunServerAcceptedAddress.address, stunServerAcceptedAddress.port)
      if (wasLogged[0] == false) {
        logger.info("${decodeString(-1064288400 + -(-11515).toChar().code, -1064419470 - -(-8228).toChar().code, key)}${stunTurnUrl.protocol.name}${decodeString(-1064288400 + -(-11516).toChar().code, 1064288400 + (-9336).toChar().code, key)}$acceptedAddress")
      }
      else if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-1064288400 + -(-11513).toChar().code, 1064419470 - (-6861).toChar().code, key)}${stunTurnUrl.protocol.name}${decodeString(-1064288400 + -(-11514).toChar().code, 1064288400 + (-6464).toChar().code, key)}$acceptedAddress")
      }
      // Set after logging, so only the first accepted reply appears at info level.
      wasLogged[0] = true
      // Called for every accepted reply, not just the first.
      handler(acceptedAddress)
    }
  }

  /**
   * Builds a binding request that carries a CHANGE-REQUEST attribute. It is passed to
   * TurnRequestCreator.create, which supplies the TransactionID argument.
   */
  private fun createBindingRequest(it: TransactionID): Request {
    val bindingRequest: Request = MessageFactory.createBindingRequest()
    val changeRequest = AttributeFactory.createChangeRequestAttribute()
    bindingRequest.putAttribute(changeRequest)
    return bindingRequest
  }

  // Calls a method resolved by id through reflection and returns its long result.
  private fun invokeLongMethod(methodId: Long, seed: Long): Long {
    val arguments = ReflectionHelper.callArguments()
    val method = ReflectionHelper.resolveMethod(methodId, seed)
    try {
      // The null receiver means the resolved method is invoked as static. The cast throws if the
      // method does not return a long.
      return method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the invoked method's own exception instead of the reflection wrapper.
      throw e.targetException
    }
  }

  // Splits a packed pool into encoded strings: the first chunk length is given, every later chunk is preceded by its length.
  private fun unpackStrings(pool: String, firstChunkLength: Int, key: Int, startIndex: Int): Int {
    // Writes consecutive slots starting at startIndex and returns the next free slot, so calls can
    // be chained.
    var index = startIndex
    var chunkLength = firstChunkLength
    var position = 0
    while (true) {
      // Each character of a chunk is XORed with key xor a mask chosen by its position modulo 7.
      // For example, position 8 gives 8 % 7 = 1, which selects mask 110.
      val chars = pool.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        val mask = when (j % 7) {
          0 -> 29
          1 -> 110
          2 -> 53
          3 -> 36
          4 -> 61
          5 -> 96
          else -> 3
        }
        chars[j] = (chars[j].code xor (key xor mask)).toChar()
      }
      // Interned, so equal texts share one instance.
      encodedStrings[index++] = String(chars).intern()
      position += chunkLength
      if (position >= pool.length) {
        break
      }
      // The length of the next chunk is stored as a single character code just before it. A chunk
      // can therefore be at most 65535 characters long.
      chunkLength = pool[position].code
      position++
    }
    return index
  }

  // Decodes and caches a pooled string; the slot and the keys are derived from the arguments.
  private fun decodeString(index: Int, key: Int, seed: Long): String {
    val seedBits = seed.toInt()
    // XORs the index with the low 32 bits of seed and with a constant, then keeps the low 16 bits
    // as the slot. The same pair of arguments always maps to the same slot.
    val slot = (index xor seedBits xor 0xffffaba3.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low 8 bits of the first encoded character select a shift value from this table. Any
      // byte the table does not list falls to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 181
        1 -> 68
        2 -> 209
        3 -> 73
        4 -> 111
        5 -> 9
        6 -> 113
        7 -> 102
        8 -> 204
        9 -> 51
        10 -> 85
        11 -> 194
        12 -> 81
        13 -> 156
        14 -> 190
        15 -> 147
        16 -> 188
        17 -> 237
        18 -> 103
        19 -> 5
        20 -> 255
        21 -> 235
        22 -> 141
        23 -> 119
        24 -> 135
        25 -> 140
        26 -> 211
        27 -> 125
        28 -> 240
        29 -> 165
        30 -> 244
        31 -> 187
        32 -> 148
        33 -> 163
        34 -> 69
        35 -> 177
        36 -> 180
        37 -> 223
        38 -> 43
        39 -> 169
        40 -> 133
        41 -> 207
        42 -> 248
        43 -> 120
        44 -> 191
        45 -> 238
        46 -> 239
        47 -> 104
        48 -> 171
        49 -> 208
        50 -> 53
        51 -> 94
        52 -> 158
        53 -> 56
        54 -> 203
        55 -> 121
        56 -> 58
        57 -> 26
        58 -> 89
        59 -> 72
        60 -> 193
        61 -> 138
        62 -> 124
        63 -> 90
        64 -> 160
        65 -> 60
        66 -> 206
        67 -> 174
        68 -> 118
        69 -> 197
        70 -> 16
        71 -> 126
        72 -> 46
        73 -> 224
        74 -> 59
        75 -> 216
        76 -> 228
        77 -> 230
        78 -> 198
        79 -> 22
        80 -> 108
        81 -> 35
        82 -> 13
        83 -> 117
        84 -> 70
        85 -> 213
        86 -> 21
        87 -> 179
        88 -> 205
        89 -> 129
        90 -> 65
        91 -> 173
        92 -> 164
        93 -> 185
        94 -> 11
        95 -> 116
        96 -> 86
        97 -> 251
        98 -> 145
        99 -> 3
        100 -> 82
        101 -> 146
        102 -> 254
        103 -> 83
        104 -> 32
        105 -> 182
        106 -> 159
        107 -> 15
        108 -> 170
        109 -> 195
        110 -> 249
        111 -> 131
        112 -> 221
        113 -> 189
        114 -> 87
        115 -> 0
        116 -> 31
        117 -> 2
        118 -> 99
        119 -> 10
        120 -> 41
        121 -> 215
        122 -> 48
        123 -> 38
        124 -> 79
        125 -> 153
        126 -> 77
        127 -> 45
        128 -> 8
        129 -> 7
        130 -> 98
        131 -> 166
        132 -> 175
        133 -> 134
        134 -> 243
        135 -> 106
        136 -> 36
        137 -> 6
        138 -> 42
        139 -> 23
        140 -> 67
        141 -> 245
        142 -> 127
        143 -> 143
        144 -> 107
        145 -> 95
        146 -> 229
        147 -> 144
        148 -> 88
        149 -> 176
        150 -> 28
        151 -> 139
        152 -> 96
        153 -> 92
        154 -> 214
        155 -> 199
        156 -> 27
        157 -> 66
        158 -> 123
        159 -> 201
        160 -> 155
        161 -> 84
        162 -> 219
        163 -> 150
        164 -> 64
        165 -> 232
        166 -> 71
        167 -> 12
        168 -> 151
        169 -> 1
        170 -> 4
        171 -> 226
        172 -> 24
        173 -> 55
        174 -> 136
        175 -> 246
        176 -> 54
        177 -> 57
        178 -> 19
        179 -> 202
        180 -> 161
        181 -> 25
        182 -> 222
        183 -> 196
        184 -> 93
        185 -> 122
        186 -> 217
        187 -> 242
        188 -> 78
        189 -> 44
        190 -> 128
        191 -> 49
        192 -> 172
        193 -> 212
        194 -> 50
        195 -> 250
        196 -> 218
        197 -> 241
        198 -> 101
        199 -> 30
        200 -> 74
        201 -> 14
        202 -> 162
        203 -> 80
        204 -> 47
        205 -> 183
        206 -> 231
        207 -> 115
        208 -> 186
        209 -> 105
        210 -> 252
        211 -> 167
        212 -> 184
        213 -> 17
        214 -> 37
        215 -> 142
        216 -> 132
        217 -> 61
        218 -> 110
        219 -> 109
        220 -> 152
        221 -> 233
        222 -> 52
        223 -> 192
        224 -> 225
        225 -> 114
        226 -> 18
        227 -> 210
        228 -> 39
        229 -> 76
        230 -> 100
        231 -> 220
        232 -> 137
        233 -> 20
        234 -> 178
        235 -> 236
        236 -> 62
        237 -> 91
        238 -> 154
        239 -> 40
        240 -> 168
        241 -> 34
        242 -> 75
        243 -> 247
        244 -> 63
        245 -> 112
        246 -> 200
        247 -> 33
        248 -> 29
        249 -> 234
        250 -> 130
        251 -> 157
        252 -> 149
        253 -> 253
        254 -> 227
        else -> 97
      }
      // evenKey comes from bits 0–7 and oddKey from bits 8–15 of key xor seed, each minus shift
      // and wrapped into 0..255. For example, a low byte of 10 with a shift of 20 gives -10, which
      // wraps to 246.
      val mixed = key xor seedBits
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character. Each output therefore
      // depends on all earlier characters of the same parity, so decoding must run front to back.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Later calls that map to this slot return the cached text without decoding again.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
