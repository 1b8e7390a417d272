/*
 * Runs a QUIC client connection to one peer over a shared datagram socket, driving the native
 * quiche library through JNA. The constructor registers socket listeners that queue the peer's
 * datagrams and wake a dedicated daemon thread, creates the native connection, and starts that
 * thread. On each pass the thread waits on wakeupQueue for at most quiche's timeout, feeds queued
 * datagrams into quiche, runs timeout handling, updates the observable connection state, copies
 * readable stream data into receivedQueue, writes toSendQueue onto stream 4, and flushes outgoing
 * packets to the socket. The worker thread frees the connection pointer when it exits, and
 * lifetime termination joins the thread and publishes ClosedState.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.property.ClosedState
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.DisconnectedState
import com.intellij.platform.split.connection.property.ObservableProperty
import com.intellij.platform.split.connection.property.ActiveValue
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Construction has side effects: it subscribes to localSocket for the given lifetime, creates the
 * native connection and starts the worker thread. The thread stops only once the lifetime
 * terminates or the connection state stops being open, so each instance needs a lifetime that
 * eventually ends.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration,
) : QuicStreamTransport() {

  /**
   * A decoded prefix followed by the peer's string form. It starts nearly every log line, so
   * messages from several transports can be told apart.
   */
  private val name = decryptString(-1222752030 + -(-20883).toChar().code, -1222752030 - 32414, 118877327605624L.toInt()) + peer
  override fun getName(): String = name

  /**
   * The worker thread writes Connected, Closed or an error value here, and the termination handler
   * writes ClosedState. The main loop keeps running only while ObservableProperty.isOpen holds for
   * it.
   */
  private val myConnectionState = ObservableProperty()

  /**
   * The socket listener thread fills this queue and only the worker thread drains it. Each
   * datagram waits here until the next loop pass.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  /**
   * One entry per quiche_conn_stream_recv call, copied out of the shared sendBuffer. Chunks from
   * every readable stream land here without a stream id.
   */
  private val receivedQueue = LinkedBlockingDeque<ByteArray>()
  override fun getReceivedQueue(): BlockingDeque<ByteArray> = receivedQueue

  /**
   * The worker polls outbound payloads from the head. A payload that is written only partly, or
   * not at all, goes back to the head through addToSendQueue, so the byte order on stream 4 is
   * kept.
   */
  private val toSendQueue = LinkedBlockingDeque<ByteArray>()
  override fun getToSendQueue(): BlockingDeque<ByteArray> = toSendQueue

  /**
   * The Boolean values only act as signals. Each loop pass consumes at most one element, so
   * several adds just cause extra passes, and an empty queue makes the worker sleep until quiche's
   * timeout.
   */
  private val wakeupQueue = LinkedBlockingDeque<Boolean>()
  override fun getWakeupQueue(): BlockingDeque<Boolean> = wakeupQueue

  /**
   * If the socket reports no local address, construction fails with a NullPointerException. Both
   * addresses are converted to native sockaddrs once and reused for connect and for every
   * quiche_recv_info.
   */
  private val localSockAddress = localSocket.localAddress!!.getQuicheSockAddr()
  private val peerSockAddr = peer.getQuicheSockAddr()

  /**
   * Assigned once in init. After construction only the worker thread touches it, and it is freed
   * in that thread's finally block, so no native call may use it after the thread exits.
   */
  private val connection: PointerByReference

  init {
    // Logs every transition together with its previous value, for as long as the lifetime lasts.
    myConnectionState.adviseWithPrev(lifetime) { previous, current ->
      logger.info(describeStateChange(previous.asNullable, current))
    }
    // For datagrams from the peer, the datagram is queued first and wakeupQueue is signalled
    // second. The loop then handles the datagram at once instead of waiting for quiche's timeout.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes: ByteArray ->
      if (logger.isTraceEnabled) {
        val stringKey = 83117090570964L.toInt()
        logger.trace(name + decryptString(-883542870 - -(-3264).toChar().code, -883542870 - -(-7385).toChar().code, stringKey) +
                     peer.printToString() +
                     decryptString(-883542870 - -(-3263).toChar().code, -883411800 + -(-6193).toChar().code, stringKey) +
                     datagramBytes.size)
      }
      // The address is always peer, because this callback is registered only for that address.
      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }
    // Datagrams from any other source are only traced and then dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { remote, datagramBytes ->
      if (logger.isTraceEnabled) {
        val stringKey = 24431437991046L.toInt()
        logger.trace(name + decryptString(-1663933650 + -(-1670).toChar().code, 1664064720 - (-22594).toChar().code, stringKey) +
                     remote.printToString() +
                     decryptString(-1663933650 + -(-1675).toChar().code, -1664064720 - -(-24741).toChar().code, stringKey) +
                     datagramBytes.size)
      }
    }
    // The initial signal makes the first poll return at once, so the first send loop flushes the
    // handshake packets that quiche_connect prepares without waiting.
    wakeupQueue.add(true)

    // Listeners are registered before the connection exists. Datagrams that arrive earlier just
    // wait in socketReceivedDatagrams, because only the thread started below reads them.
    connection = quicConnection()

    if (logger.isTraceEnabled) {
      logger.trace(name + decryptString(-1222752030 + -(-20884).toChar().code, 1222752030 + (-14742).toChar().code,
                                        118877327605624L.toInt()))
    }

    // A daemon thread does not keep the JVM alive. All quiche calls on the connection happen on
    // this thread.
    val nativeThread = thread(isDaemon = true,
                              name = decryptString(-1222752030 + -(-20885).toChar().code, -1222752030 - 32698,
                                                   118877327605624L.toInt()) + peer,
                              priority = Thread.MAX_PRIORITY) {
      quicThread()
    }
    // The worker notices termination only after its current wait ends, so joining can take up to
    // one quiche timeout. ClosedState is set after the join and replaces any error value the
    // worker published.
    lifetime.onTermination {
      if (logger.isTraceEnabled) {
        logger.trace(name + decryptString(-348121920 - 17269, 348121920 + 20704, 131056980227192L.toInt()))
      }
      ThreadUtil.gracefullyJoinThread(nativeThread)
      myConnectionState.set(ClosedState)
    }
  }

  /**
   * Creates the client connection with a random 16-byte source connection ID and a config carrying
   * the idle timeout and two application protocols. hostName is passed to quiche_connect as the
   * server name.
   */
  private fun quicConnection(): PointerByReference {
    val stringKey = 112642167054139L.toInt()
    val scid = Random.nextBytes(16)

    val config = QuicheConfig()
    config.setCommonSensibleOptions(idleTimeout)
    config.setSupportedProtocols(decryptString(1940229210 - 21023, -1940229210 - -15320, stringKey),
                                 decryptString(1940229210 - 21024, -1940229210 - -13462, stringKey))
    return Quiche.library.quiche_connect(hostName, scid, NativeSize(scid.size.toLong()),
                                         localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
                                         peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize,
                                         config.pointer)
  }

  /**
   * The worker loop's order matters: ingest datagrams, run the timeout, check the handshake and
   * closure, read streams, queue writes, then flush packets. This lets any change from the earlier
   * steps reach the wire in the same pass.
   */
  private fun quicThread() {
    val stringKey = 131811104170723L.toInt()
    // Native memory that backs the quiche_send_info filled by each quiche_conn_send call. It is
    // reused for every packet and cleared in finally.
    val sendInfoMemory = Memory(512)
    // selects the closing log message: the loop ended without an exception
    var loopFinished = false
    try {
      try {
        // Reused for both incoming stream data and outgoing packets. Each use copies out exactly
        // the bytes quiche reported before the buffer is overwritten.
        val sendBuffer = ByteBuffer.allocate(65536)
        // A one-byte out parameter: quiche_conn_stream_recv sets it when the stream's final byte
        // has been read.
        val isFin = ByteBuffer.allocate(1)
        logger.info(name + decryptString(1442163210 - (-24022).toChar().code, 1442163210 - 27864, stringKey))
        while (ObservableProperty.isOpen(myConnectionState)) {
          if (logger.isTraceEnabled) {
            // quiche is queried for this value only when trace logging is on.
            val timeoutMillis = Quiche.library.quiche_conn_timeout_as_millis(connection)
            logger.trace(name + decryptString(1442163210 - (-24029).toChar().code, -1442163210 - -31467, stringKey) +
                         timeoutMillis +
                         decryptString(1442163210 - (-24028).toChar().code, -1442163210 - -13652, stringKey))
          }
          // quiche reports "no timeout" as the largest unsigned 64-bit value, which reads as -1 in
          // a Kotlin Long. takeIf rejects it, so the wait falls back to 1,000,000,000 ns, that is
          // one second.
          val timeoutNanos = Quiche.library.quiche_conn_timeout_as_nanos(connection).takeIf { it >= 0 } ?: 1_000_000_000L
          wakeupQueue.poll(timeoutNanos, TimeUnit.NANOSECONDS)

          // Checked again after waking, because termination or a state change may have happened
          // during the wait.
          if (lifetime.isNotAlive || !ObservableProperty.isOpen(myConnectionState)) {
            logger.info(name + decryptString(1442163210 - (-24027).toChar().code, -1442163210 - -24965, stringKey) +
                        myConnectionState.value +
                        decryptString(1442163210 - (-24026).toChar().code, 1442163210 - (-27088).toChar().code, stringKey) +
                        lifetime.isAlive)
            break
          }
          // dealing with received datagrams
          // parse quic data and put payload to receivedQueue
          var toRead = socketReceivedDatagrams.poll()
          // Drains every queued datagram in this pass. Each one is described as going from the
          // peer to the local address. An exception from assertQuicheError leaves the loop through
          // the outer Throwable handler, which publishes the error as the state.
          while (toRead != null) {
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(1442163210 - (-24049).toChar().code, -1442163210 - -18615, stringKey) +
                           toRead.first.printToString() +
                           decryptString(1442163210 - (-24048).toChar().code, -1442163210 - -25088, stringKey) +
                           QuicheCommon.toNativeSize(toRead.second.size))
            }
            val recvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(),
                                            localSockAddress.quicheSockAddr, localSockAddress.size())
            val readCount = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(toRead.second),
                                                            QuicheCommon.toNativeSize(toRead.second.size), recvInfo).toLong()
            QuicheCommon.assertQuicheError(
              decryptString(1442163210 - (-24047).toChar().code, -1442163210 - -(-30783).toChar().code, stringKey), readCount)
            toRead = socketReceivedDatagrams.poll()
          }

          // Called on every pass, including wake-ups caused by datagrams or queued sends, not only
          // when the poll timed out.
          Quiche.library.quiche_conn_on_timeout(connection)

          // The handshake result is checked only while still disconnected, so ConnectedState is
          // set at most once.
          if (myConnectionState.value == DisconnectedState) {
            val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(1442163210 - (-24046).toChar().code, -1442163210 - -26474, stringKey) +
                           established)
            }
            if (established)
              myConnectionState.set(ConnectedState)
          }
          // A closure while Connected counts as a normal close. A closure while still
          // Disconnected, meaning the handshake never finished, is published as a
          // QuicTimeoutException. Any other state leaves the loop condition to decide.
          if (QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_closed(connection))) {
            val state = myConnectionState.value
            if (state == ConnectedState) {
              myConnectionState.set(ClosedState)
              break
            }
            else if (state == DisconnectedState) {
              myConnectionState.set(ActiveValue(QuicTimeoutException(
                decryptString(1442163210 - (-24053).toChar().code, -1442163210 - -26845, stringKey))))
              break
            }
          }
          // Reads only once the state counts as connected. The readable iterator lists streams
          // with pending data and must be freed on every path.
          if (ObservableProperty.isConnected(myConnectionState)) { // dealing with connection established
            val iter = Quiche.library.quiche_conn_readable(connection)
            try {
              // contains some streams
              while (true) {
                val stream = LongByReference()
                if (!QuicheCommon.toBoolean(Quiche.library.quiche_stream_iter_next(iter, stream)))
                  break
                // Each call reads up to 65,536 bytes from one stream. For example, a readCount of
                // 1200 stores the first 1200 bytes of sendBuffer as a new array.
                val readCount = Quiche.library.quiche_conn_stream_recv(connection, stream.value, sendBuffer,
                                                                       QuicheCommon.toNativeSize(sendBuffer.capacity()), isFin).toLong()
                QuicheCommon.assertQuicheError(
                  decryptString(1442163210 - (-24052).toChar().code, 1442163210 - (-27804).toChar().code, stringKey), readCount)
                if (logger.isTraceEnabled) {
                  logger.trace(name + decryptString(1442163210 - (-24051).toChar().code, 1442163210 - 15893, stringKey) +
                               stream.value + " " + readCount +
                               decryptString(1442163210 - (-24050).toChar().code, 1442163210 - 30100, stringKey))
                }
                // add read content to received queue
                receivedQueue.add(sendBuffer.array().copyOf(readCount.toInt()))
                // A stream finishing ends the whole connection: an application close with error
                // code 0 and an empty reason. The send loop later in this pass flushes the close
                // packet, and ClosedState then stops the outer loop.
                if (QuicheCommon.toBoolean(isFin.get(0))) {
                  logger.info(name + decryptString(1442163210 - (-24041).toChar().code, 1442163210 - 14148, stringKey))
                  val errorCode = 0L
                  val reason = Pointer.NULL
                  val reasonLength = 0
                  val closeResult = Quiche.library.quiche_conn_close(connection, QuicheCommon.toByte(true), errorCode, reason,
                                                                     QuicheCommon.toNativeSize(reasonLength))
                  if (closeResult < 0) {
                    logger.warn(decryptString(1442163210 - (-24040).toChar().code, 1442163210 - (-31224).toChar().code, stringKey) +
                                QuicheCommon.getQuicheErrorName(closeResult))
                  }
                  myConnectionState.set(ClosedState)
                  break
                }
              }
            }
            finally {
              // Runs even when reading throws, so the native iterator is never leaked.
              Quiche.library.quiche_stream_iter_free(iter)
            }
          }
          val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
          val earlyData = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_in_early_data(connection))
          if (logger.isTraceEnabled) {
            logger.trace(name + decryptString(1442163210 - (-24039).toChar().code, 1442163210 - (-32142).toChar().code, stringKey) +
                         established +
                         decryptString(1442163210 - (-24038).toChar().code, 1442163210 - (-24085).toChar().code, stringKey) +
                         earlyData)
          }
          // Payloads are also written during early data, before the handshake completes.
          if (established || earlyData) {
            var toSend = toSendQueue.poll()
            while (toSend != null) {
              // Everything goes to stream 4, a client-initiated bidirectional stream in QUIC
              // numbering. Each write passes fin as false, so the stream stays open.
              val writeLen = Quiche.library.quiche_conn_stream_send(connection, 4L, toSend, QuicheCommon.toNativeSize(toSend.size),
                                                                    QuicheCommon.toByte(false)).toLong()
              // Done means quiche has no send capacity right now. The payload goes back to the
              // head and writing stops for this pass, and addToSendQueue's wake-up brings the loop
              // back to retry.
              if (QuicheCommon.isQuicheErrDone(writeLen)) {
                if (logger.isTraceEnabled) {
                  logger.trace(decryptString(1442163210 - (-24045).toChar().code, -1442163210 - -18823, stringKey) + toSend.size)
                }
                addToSendQueue(toSend)
                break
              }
              QuicheCommon.assertQuicheError(decryptString(1442163210 - (-24044).toChar().code, 1442163210 - 25948, stringKey),
                                             writeLen)
              // quiche reporting more bytes than offered would be inconsistent. The IOException
              // ends the thread through the Throwable handler.
              if (writeLen > toSend.size) {
                throw IOException(decryptString(1442163210 - (-24043).toChar().code, 1442163210 - 28794, stringKey) + writeLen +
                                  decryptString(1442163210 - (-24042).toChar().code, -1442163210 - -23105, stringKey) +
                                  toSend.size)
              }
              // Partial write example: 10,000 bytes offered with writeLen 6000 puts the last 4000
              // bytes back at the head, and the next poll retries them at once. A writeLen of 0
              // stops the pass, because retrying would make no progress.
              if (writeLen < toSend.size) {
                if (logger.isTraceEnabled) {
                  logger.trace(name + decryptString(1442163210 - (-24001).toChar().code, 1442163210 - 13392, stringKey) +
                               writeLen +
                               decryptString(1442163210 - (-24000).toChar().code, 1442163210 - 14309, stringKey) +
                               toSend.size)
                }
                addToSendQueue(toSend.copyOfRange(writeLen.toInt(), toSend.size))
                if (writeLen == 0L)
                  break
              }
              toSend = toSendQueue.poll()
            }
          }
          // Each quiche_conn_send call writes at most one packet into sendBuffer. Calls repeat
          // until quiche reports Done, so everything pending, including ACKs and the close frame,
          // leaves in this pass.
          while (true) {
            // Resets the buffer position to zero before quiche writes the next packet into it.
            sendBuffer.rewind()
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(1442163210 - (-23999).toChar().code, 1442163210 - 18753, stringKey) +
                           sendBuffer.capacity() +
                           decryptString(1442163210 - (-23998).toChar().code, 1442163210 - 31109, stringKey) +
                           sendBuffer.printToString())
            }
            val size = Quiche.library.quiche_conn_send(connection, sendBuffer, QuicheCommon.toNativeSize(sendBuffer.capacity()),
                                                       quiche_send_info(sendInfoMemory)).toLong()
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(1442163210 - (-24005).toChar().code, -1442163210 - -23443, stringKey) + size +
                           decryptString(1442163210 - (-24004).toChar().code, -1442163210 - -13362, stringKey))
            }
            if (QuicheCommon.isQuicheErrDone(size))
              break
            QuicheCommon.assertQuicheError(
              decryptString(1442163210 - (-24003).toChar().code, 1442163210 - (-31373).toChar().code, stringKey), size)
            if (logger.isTraceEnabled) {
              logger.trace(name + decryptString(1442163210 - (-24002).toChar().code, -1442163210 - -27204, stringKey) + size +
                           decryptString(1442163210 - (-23993).toChar().code, 1442163210 - 30900, stringKey))
            }
            try {
              if (logger.isTraceEnabled) {
                logger.trace(name + decryptString(1442163210 - (-23992).toChar().code, 1442163210 - 24102, stringKey) + size +
                             decryptString(1442163210 - (-23991).toChar().code, -1442163210 - -12730, stringKey) +
                             localSocket.localAddress.printToString() +
                             decryptString(1442163210 - (-23990).toChar().code, 1442163210 - 14956, stringKey) +
                             peer.printToString())
              }
              // Sends exactly the packet length. A failed send is only logged and the loop moves
              // on, leaving the lost packet to QUIC's loss recovery.
              val datagram = sendBuffer.array().copyOf(size.toInt())
              localSocket.send(datagram, peer)
            }
            catch (e: IOException) {
              logger.warn(name + decryptString(1442163210 - (-23995).toChar().code, -1442163210 - -(-31252).toChar().code, stringKey) +
                          e.message, e)
            }
          }
        }
        // Reached only when the while loop ends by break or by its condition, not by an exception.
        loopFinished = true
      }
      catch (_: InterruptedException) {
        logger.info(name + decryptString(1442163210 - (-24017).toChar().code, 1442163210 - 17296, stringKey))
      }
      catch (e: Throwable) {
        logger.warn(name + decryptString(1442163210 - (-24015).toChar().code, 1442163210 - 18361, stringKey) + e.message, e)
        myConnectionState.set(ActiveValue(e))
      }
    }
    finally {
      // Frees the connection on every exit path. The connection must not be touched after this
      // call.
      Quiche.library.quiche_conn_free(connection)
      sendInfoMemory.clear()
      logger.info(name + if (loopFinished)
        decryptString(1442163210 - (-23994).toChar().code, 1442163210 - 20770, stringKey)
      else
        decryptString(1442163210 - (-24016).toChar().code, 1442163210 - (-24434).toChar().code, stringKey))
    }
  }

  /**
   * Inserting at the head keeps a retried remainder ahead of payloads queued later. The wake-up
   * makes the worker retry on its next poll instead of waiting for quiche's timeout.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  /**
   * Returns the same property the worker updates, so observers see Connected, Closed or error
   * values as they are set.
   */
  override fun getConnected() = myConnectionState

  companion object {
    /**
     * A cycle of seven per-position masks, combined with a per-blob key while the init block
     * splits the blobs.
     */
    private val SEGMENT_KEYS = intArrayOf(29, 59, 4, 98, 24, 74, 26)

    /**
     * 256 entries, indexed by the low byte of an entry's first encoded character to derive the
     * base key in decryptString.
     */
    private val KEY_TABLE = intArrayOf(
      244, 11, 36, 12, 172, 180, 120, 201, 206, 146,
      73, 117, 219, 233, 179, 216, 130, 142, 93, 48,
      211, 4, 95, 103, 149, 195, 139, 123, 194, 224,
      18, 225, 42, 210, 100, 164, 148, 214, 28, 125,
      119, 26, 113, 49, 199, 27, 255, 246, 251, 61,
      243, 184, 189, 218, 183, 34, 237, 252, 163, 230,
      112, 24, 205, 89, 159, 56, 25, 104, 2, 3,
      29, 0, 97, 41, 8, 30, 46, 107, 215, 192,
      135, 78, 231, 96, 132, 82, 240, 68, 136, 193,
      1, 55, 23, 35, 109, 156, 174, 60, 137, 16,
      10, 43, 19, 222, 37, 134, 204, 76, 98, 32,
      162, 154, 67, 72, 190, 83, 33, 108, 254, 114,
      77, 152, 79, 94, 141, 209, 161, 241, 64, 115,
      245, 128, 116, 126, 111, 74, 39, 175, 167, 127,
      47, 14, 52, 234, 87, 208, 145, 226, 85, 15,
      176, 70, 213, 236, 90, 71, 160, 110, 81, 203,
      86, 186, 249, 181, 118, 212, 92, 17, 187, 124,
      21, 122, 185, 178, 59, 177, 247, 150, 6, 5,
      99, 129, 188, 102, 121, 84, 220, 63, 182, 165,
      105, 147, 191, 20, 155, 144, 44, 202, 53, 57,
      131, 253, 250, 38, 223, 168, 196, 198, 238, 13,
      40, 31, 235, 242, 50, 157, 91, 66, 9, 101,
      106, 45, 158, 221, 227, 143, 228, 173, 54, 171,
      229, 69, 88, 133, 151, 248, 217, 166, 80, 51,
      239, 153, 7, 197, 65, 232, 169, 22, 62, 140,
      200, 58, 138, 207, 170, 75,
    )

    /**
     * The split but still encoded table, filled once by the init block and never changed
     * afterwards.
     */
    private val encryptedStrings: Array<String?>
    /**
     * A lazy cache with one slot per table entry, so each entry is normally decoded only once.
     */
    private val decryptedStrings = arrayOfNulls<String>(60)

    // Splits the two length-prefixed blobs into the encoded string table read by decryptString.
    init {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var blob = ""
      var blobLength = "".length
      var segmentLength = 8
      var position = -1
      var blobKey = 122
      var onSecondBlob = false
      while (true) {
        // position starts at -1 so the first segment begins at 0. After a segment, position points
        // at the next segment's length character, which this increment skips. For example, a
        // segment of length 8 covers indices 0 to 7, its successor's length sits at 8, and the
        // successor starts at 9.
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the blob key combined with SEGMENT_KEYS, cycling every
          // seven characters.
          chars[index] = (chars[index].code xor (blobKey xor SEGMENT_KEYS[index % 7])).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The character after each segment gives the next segment's length. When no characters
        // remain, the second blob is processed with its own first length and key, and the loop
        // ends after it.
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        if (onSecondBlob)
          break
        onSecondBlob = true
        blob = ""
        blobLength = "".length
        segmentLength = '!'.code
        position = -1
        blobKey = 103
      }
      encryptedStrings = strings
    }

    // Decodes and caches the table entry picked by id and classKey; seed drives the rolling character keys.
    private fun decryptString(id: Int, seed: Int, classKey: Int): String {
      // Only the low 16 bits survive, and the result must fall in 0..59, or the array access
      // throws.
      val index = (id xor classKey xor 0xffffa508.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The base key depends on the entry's own first encoded character, looked up in KEY_TABLE.
        val tableKey = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor classKey
        // Subtraction is wrapped into 0..255. For example, a low byte of 10 with a tableKey of 200
        // gives -190, which becomes 66.
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        // Uses the second byte of seed xor classKey, so even and odd positions start from
        // different keys.
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three and mixes in the decoded character, so 0x01
            // rotates to 0x20 before the XOR. Every key depends on the earlier output, which is
            // why decoding must run in order from the first character.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same index return the same instance without
        // decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
