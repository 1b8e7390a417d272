/*
 * Sends and receives length-prefixed frames over a ByteChannel. Each frame is a 4-byte size header
 * followed by the payload, built and read in per-thread 64 KiB buffers, with a fresh buffer for
 * anything larger. readFrame decodes one frame, and dispatchFrame or dispatchError put the result
 * into an unlimited channel. Once start() runs, coroutines copy those channels into shared flows,
 * and subscribe and subscribeErrors collect from the flows. start() must come before receive(),
 * which takes frames from the same receive channel and returns only ConnectionResponse frames.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.transport.channel.frame.ConnectionReply
import com.intellij.platform.split.connection.transport.channel.frame.ConnectionResponse
import com.intellij.platform.split.connection.transport.channel.frame.IgnoredReply
import com.intellij.platform.split.connection.transport.channel.frame.TransportFactory
import com.intellij.platform.split.connection.transport.channel.frame.UnexpectedFrameException
import com.intellij.platform.split.connection.socket.FrameConnection
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

internal class FramedConnection(
  private val lifetime: Lifetime,
  name: String,
  internal val channel: ByteChannel,
) : ByteConnection, FrameConnection {
  /**
   * The caller's name gets a fixed prefix from the string table; this name begins every log
   * message below.
   */
  override val name: String = "${decryptString(1378532803, 1378526250, 131566354660831L.toInt())}$name"

  /**
   * A MutableSharedFlow with no replay or buffer drops values emitted while nobody collects, so
   * subscribers see only frames forwarded after they subscribe.
   */
  private val receivedFlow = NamedFlow(decryptString(1378532804, -1378543341, 131566354660831L.toInt()),
                                       MutableSharedFlow<ConnectionReply>())
  /**
   * Being unlimited, send on this channel never suspends, so dispatchFrame does not wait for
   * consumers; both the forwarder launched by start() and receive() take from it.
   */
  internal val receiveChannel = NamedChannel(decryptString(1378532805, 1378528745, 131566354660831L.toInt()),
                                            Channel<ConnectionReply>(Channel.UNLIMITED)).apply {
    // Only logs the close cause, and only when debug logging is on.
    channel.invokeOnClose { e ->
      if (LOG.isDebugEnabled) {
        LOG.debug("${this@FramedConnection.name}${decryptString(-1765139827, 1765129865, 139197360233143L.toInt())}$e", null)
      }
    }
  }
  private val errorFlow = NamedFlow(decryptString(1378532806, 1378529399, 131566354660831L.toInt()),
                                    MutableSharedFlow<Throwable>())
  internal val errorChannel = NamedChannel(decryptString(1378532807, -1378539537, 131566354660831L.toInt()),
                                          Channel<Throwable>(Channel.UNLIMITED)).apply {
    channel.invokeOnClose { e ->
      if (LOG.isDebugEnabled) {
        LOG.debug("${this@FramedConnection.name}${decryptString(-939252190, -939248550, 57050989848091L.toInt())}$e", null)
      }
    }
  }

  /**
   * closed is set only by close() and started only by start(); receive() checks both before
   * reading.
   */
  private val closed = AtomicBoolean(false)
  private val started = AtomicBoolean(false)

  private val isClosed: Boolean
    get() = closed.get()
  private val isStarted: Boolean
    get() = started.get()

  override fun sendFrame(frame: ConnectionReply) {
    val key = 30180244548943L.toInt()
    // Rewinding the payload makes remaining() its full length, not what is left after an earlier
    // read.
    val frameData = frame.allocateReadBuffer()
    frameData.rewind()
    val frameSize = frameData.remaining()
    val totalSize = HEADER_SIZE + frameSize
    if (LOG.isTraceEnabled) {
      LOG.trace("$name${decryptString(490646873, 490654972, key)}$frameSize${decryptString(490646874, 490666647, key)}")
    }
    // For a 100-byte payload, totalSize is 104, which fits the 65536-byte thread-local buffer, so
    // only a slice limited to 104 bytes is written; payloads over 65532 bytes get their own
    // buffer.
    val buffer = if (totalSize > BUFFER_SIZE) {
      ByteBuffer.allocate(totalSize)
    }
    else {
      // The slice starts at the shared buffer's position 0 and has its own position, so the
      // thread-local buffer itself is never moved and can be reused on the next call.
      writeBuffers.get().slice().apply {
        limit(totalSize)
      }
    }
    // ByteBuffer defaults to big-endian, so the header is the payload size in network byte order,
    // which readFrame reads back with getInt.
    buffer.putInt(frameSize)
    buffer.put(frameData)
    buffer.rewind()
    // A closed channel drops the frame quietly, after the buffer has already been filled.
    if (!channel.isOpen) {
      if (LOG.isTraceEnabled) {
        LOG.trace("$name${decryptString(490646875, -490665596, key)}")
      }
      return
    }
    // A failed write is reported as an exception rather than by a return value.
    if (!channel.writeAll(buffer)) {
      throw IllegalStateException("$name${decryptString(490646876, -490642695, key)}")
    }
  }

  override fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    launchCollector(lifetime, errorFlow, { true }, handler)
  }

  override fun subscribe(lifetime: Lifetime, filter: (ConnectionReply) -> Boolean, handler: (ConnectionReply) -> Unit) {
    launchCollector(lifetime, receivedFlow, filter, handler)
  }

  override fun start() {
    // The compare-and-set lets only the first call launch the forwarders; later calls just log a
    // warning.
    if (!started.compareAndSet(false, true)) {
      LOG.warn("$name${decryptString(-784988817, -784982227, 72096106005857L.toInt())}")
      return
    }
    forwardToFlow(receiveChannel, receivedFlow)
    forwardToFlow(errorChannel, errorFlow)
    // ChannelShutdown gets this connection and the launched coroutine's scope; it runs on the IO
    // dispatcher inside the connection's lifetime.
    lifetime.launch(Dispatchers.IO) { ChannelShutdown(this@FramedConnection)(this) }
  }

  @Throws(UnexpectedFrameException::class)
  override suspend fun receive(): ConnectionResponse {
    val key = 49539594145962L.toInt()
    // Both checks throw IllegalStateException, so receive fails fast before start() or after
    // close().
    check(isStarted) { decryptString(-1441361753, 1441333569, key) }
    check(!isClosed) { decryptString(-1441361754, 1441339521, key) }
    // Suspends until a frame is dispatched into the channel.
    val frame = receiveChannel.channel.receive()
    if (frame is ConnectionResponse) {
      if (LOG.isTraceEnabled) {
        LOG.trace("$name${decryptString(-1441361759, 1441345126, key)}$frame")
      }
      return frame
    }
    // such frames are not handed to the caller, wait for the next one
    if (frame is IgnoredReply) {
      // Each skipped frame adds one more nested suspend call before a response is found.
      return receive()
    }
    // Any other frame type ends the wait with an exception that carries the frame.
    throw UnexpectedFrameException(ConnectionResponse::class.java, frame)
  }

  override fun close() {
    val key = 46973169095309L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug("$name${decryptString(888214148, 888236311, key)}", null)
    }
    // When the channel is already closed, the method returns without setting the closed flag.
    if (!channel.isOpen) {
      LOG.info("$name${decryptString(888214149, 888218056, key)}$channel")
      return
    }

    // Only the first caller to flip the flag closes the channel; a repeated close() just logs.
    if (!closed.compareAndSet(false, true)) {
      LOG.info("$name${decryptString(888214154, -888231222, key)}")
      return
    }
    channel.close()
  }

  internal fun readFrame(): ConnectionReply? {
    val key = 114027955131381L.toInt()
    // The thread-local read buffer is rewound so the header slice below starts at offset 0.
    val buffer = readBuffers.get().apply {
      rewind()
    }
    val bufferSlice = buffer.slice().apply {
      limit(HEADER_SIZE)
    }
    // A closed channel or a short header read returns null instead of throwing.
    if (!channel.isOpen) {
      LOG.warn("$name${decryptString(-868396045, 868409158, key)}")
      return null
    }
    if (!channel.readAll(bufferSlice)) {
      LOG.warn("$name${decryptString(-868396048, -868410134, key)}")
      return null
    }
    // The header slice shares content with buffer, so getInt at position 0 reads the 4 header
    // bytes just filled.
    buffer.rewind()
    val size = buffer.getInt()
    // A negative size or one over 300,000,000 bytes is treated as a broken stream and throws.
    if (size < 0) {
      throw IllegalStateException("$name${decryptString(-868396047, 868388239, key)}$size")
    }
    if (size > MAX_FRAME_SIZE) {
      throw IllegalStateException("$name${decryptString(-868396042, -868402030, key)}$size${decryptString(-868396041, -868398783, key)}")
    }
    // Frames up to 65536 bytes overwrite the header in the shared buffer; for example, a 256-byte
    // frame reuses it and a 70000-byte frame gets a new one.
    val bb = if (size <= BUFFER_SIZE) {
      buffer.rewind()
      buffer
    }
    else {
      ByteBuffer.allocate(size)
    }
    val bbSlice = bb.slice().apply {
      limit(size)
    }
    // Once the header has been read, a short payload read throws instead of returning null.
    if (!channel.readAll(bbSlice)) {
      throw IllegalStateException("$name${decryptString(-868396043, 868411641, key)}$size")
    }
    bb.rewind()
    // For frames that fit the thread-local buffer, the slice given to decode shares that buffer,
    // so the next readFrame on the same thread overwrites it.
    val frame = TransportFactory.decode(bb
                                          .slice()
                                          .apply {
                                            limit(size)
                                          })
    if (LOG.isTraceEnabled) {
      LOG.trace("$name${decryptString(-868396086, 868390687, key)}$frame")
    }
    return frame
  }

  internal suspend fun dispatchFrame(frame: ConnectionReply) {
    // Frames are queued rather than handled here; they reach subscribers only through the
    // forwarders started by start().
    sendTo(receiveChannel, frame)
  }

  internal suspend fun dispatchError(t: Throwable) {
    sendTo(errorChannel, t)
  }

  private suspend fun <T> sendTo(channel: NamedChannel<T>, entry: T) {
    val key = 93745824332003L.toInt()
    if (LOG.isTraceEnabled) {
      LOG.trace("$name${decryptString(426850525, -426845883, key)}${channel.name}${decryptString(426850526, -426844826, key)}$entry")
    }
    // On the unlimited channels used here, send does not suspend; it throws if the channel has
    // been closed.
    channel.channel.send(entry)
  }

  private fun <T> launchCollector(lifetime: Lifetime, flow: NamedFlow<T>, filter: (T) -> Boolean, handler: (T) -> Unit) {
    val key = 83140062934820L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug("${decryptString(1913992984, -1913990449, key)}${flow.name}", null)
    }
    // A closed connection only produces a warning; the collector is still launched.
    if (isClosed) {
      LOG.warn("$name${decryptString(1913992991, 1913980604, key)}")
    }
    // The collector lives in the caller's lifetime, not the connection's, and calls handler on an
    // IO thread only for values that pass filter.
    lifetime.launch(Dispatchers.IO) {
      flow.flow.collect { value ->
        if (filter(value)) {
          handler(value)
        }
      }
    }
  }

  private fun <T> forwardToFlow(channel: NamedChannel<T>, flow: NamedFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      // Runs until the channel is closed; each emit waits until every current subscriber has taken
      // the value.
      for (entry in channel.channel) {
        flow.flow.emit(entry)
      }
    }
  }

  companion object {
    // encoded string table, unpacked when the class is loaded and decoded on first use
    private val encodedStrings = arrayOfNulls<String>(40).also { strings ->
      val count = unpackStrings("", 8, 3, strings, 0)
      // The second call writes after the entries the first call filled, using the count the first
      // call returned.
      unpackStrings("", 42, 71, strings, count)
    }
    private val decodedStrings = arrayOfNulls<String>(40)

    private val LOG = logger<FramedConnection>()
    internal val logger: com.intellij.openapi.diagnostic.Logger get() = LOG
    /**
     * BUFFER_SIZE is the 64 KiB size of each thread-local buffer, and HEADER_SIZE is the 4-byte
     * length prefix.
     */
    private const val BUFFER_SIZE = 0x10000
    private const val HEADER_SIZE = 4
    private const val HEADER_OFFSET = 0
    private const val MAX_FRAME_SIZE = 300_000_000

    /**
     * Each thread gets its own read and write buffer, so sends or reads on different threads never
     * share one.
     */
    private val readBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
    private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    // each chunk's length is stored in the char right before it; the first length is given
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // The mask cycles every 7 chars and is combined with key before each char is XORed.
          val mask = when (index % 7) {
            0 -> 22
            1 -> 24
            2 -> 122
            3 -> 99
            4 -> 68
            5 -> 24
            else -> 8
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        // Every decoded chunk is interned and stored at the next index in target.
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        // The char after a chunk gives the length of the next chunk, and position then skips past
        // that char at the top of the loop.
        length = data[position].code
      }
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor the constant pick the entry, and the result is
      // cached in decodedStrings so each entry is decoded once.
      val index = (id xor key xor 0xffffc01f.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The table picks an offset from the low byte of the first char of the encoded entry.
        val offset = when (chars[0].code and 0xff) {
          0 -> 130; 1 -> 201; 2 -> 46; 3 -> 182; 4 -> 117; 5 -> 221; 6 -> 80; 7 -> 97
          8 -> 210; 9 -> 121; 10 -> 65; 11 -> 1; 12 -> 167; 13 -> 58; 14 -> 254; 15 -> 122
          16 -> 237; 17 -> 214; 18 -> 87; 19 -> 13; 20 -> 204; 21 -> 208; 22 -> 39; 23 -> 10
          24 -> 228; 25 -> 207; 26 -> 96; 27 -> 52; 28 -> 37; 29 -> 242; 30 -> 70; 31 -> 223
          32 -> 124; 33 -> 165; 34 -> 84; 35 -> 93; 36 -> 81; 37 -> 73; 38 -> 176; 39 -> 191
          40 -> 25; 41 -> 45; 42 -> 174; 43 -> 23; 44 -> 245; 45 -> 203; 46 -> 166; 47 -> 98
          48 -> 55; 49 -> 180; 50 -> 148; 51 -> 2; 52 -> 146; 53 -> 183; 54 -> 193; 55 -> 12
          56 -> 14; 57 -> 218; 58 -> 177; 59 -> 249; 60 -> 125; 61 -> 5; 62 -> 15; 63 -> 189
          64 -> 32; 65 -> 7; 66 -> 69; 67 -> 141; 68 -> 34; 69 -> 192; 70 -> 216; 71 -> 19
          72 -> 75; 73 -> 171; 74 -> 48; 75 -> 161; 76 -> 67; 77 -> 3; 78 -> 212; 79 -> 21
          80 -> 151; 81 -> 246; 82 -> 240; 83 -> 186; 84 -> 139; 85 -> 215; 86 -> 248; 87 -> 72
          88 -> 196; 89 -> 9; 90 -> 114; 91 -> 156; 92 -> 147; 93 -> 244; 94 -> 188; 95 -> 35
          96 -> 184; 97 -> 153; 98 -> 252; 99 -> 26; 100 -> 59; 101 -> 110; 102 -> 198; 103 -> 109
          104 -> 159; 105 -> 178; 106 -> 250; 107 -> 77; 108 -> 175; 109 -> 6; 110 -> 225; 111 -> 142
          112 -> 190; 113 -> 206; 114 -> 137; 115 -> 136; 116 -> 231; 117 -> 149; 118 -> 163; 119 -> 57
          120 -> 134; 121 -> 31; 122 -> 103; 123 -> 162; 124 -> 194; 125 -> 168; 126 -> 112; 127 -> 115
          128 -> 53; 129 -> 18; 130 -> 219; 131 -> 71; 132 -> 111; 133 -> 41; 134 -> 42; 135 -> 211
          136 -> 213; 137 -> 128; 138 -> 102; 139 -> 90; 140 -> 119; 141 -> 63; 142 -> 20; 143 -> 157
          144 -> 74; 145 -> 118; 146 -> 200; 147 -> 95; 148 -> 255; 149 -> 138; 150 -> 82; 151 -> 220
          152 -> 209; 153 -> 172; 154 -> 120; 155 -> 164; 156 -> 51; 157 -> 76; 158 -> 222; 159 -> 179
          160 -> 247; 161 -> 11; 162 -> 28; 163 -> 85; 164 -> 144; 165 -> 22; 166 -> 86; 167 -> 88
          168 -> 92; 169 -> 44; 170 -> 227; 171 -> 126; 172 -> 50; 173 -> 233; 174 -> 33; 175 -> 234
          176 -> 239; 177 -> 100; 178 -> 235; 179 -> 43; 180 -> 60; 181 -> 91; 182 -> 113; 183 -> 17
          184 -> 123; 185 -> 83; 186 -> 133; 187 -> 170; 188 -> 129; 189 -> 152; 190 -> 238; 191 -> 199
          192 -> 229; 193 -> 140; 194 -> 56; 195 -> 38; 196 -> 232; 197 -> 243; 198 -> 150; 199 -> 24
          200 -> 127; 201 -> 135; 202 -> 66; 203 -> 104; 204 -> 160; 205 -> 0; 206 -> 155; 207 -> 108
          208 -> 251; 209 -> 47; 210 -> 205; 211 -> 230; 212 -> 131; 213 -> 89; 214 -> 116; 215 -> 169
          216 -> 253; 217 -> 94; 218 -> 49; 219 -> 64; 220 -> 226; 221 -> 217; 222 -> 173; 223 -> 36
          224 -> 40; 225 -> 4; 226 -> 241; 227 -> 30; 228 -> 8; 229 -> 54; 230 -> 68; 231 -> 79
          232 -> 236; 233 -> 62; 234 -> 197; 235 -> 224; 236 -> 78; 237 -> 195; 238 -> 16; 239 -> 27
          240 -> 181; 241 -> 202; 242 -> 187; 243 -> 107; 244 -> 29; 245 -> 158; 246 -> 61; 247 -> 101
          248 -> 143; 249 -> 105; 250 -> 145; 251 -> 106; 252 -> 132; 253 -> 154; 254 -> 99
          else -> 185
        }
        val mixed = seed xor key
        // Keys wrap into 0..255; for example, a low byte of 10 with an offset of 200 gives -190,
        // then 66.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys taken from the low and high bytes of seed xor
        // key.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 bits within one byte, for example 1 becomes 32, then
            // XORed with the char just decoded; each char therefore depends on the earlier chars
            // of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
