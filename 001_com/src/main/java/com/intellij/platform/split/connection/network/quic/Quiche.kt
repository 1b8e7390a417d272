/*
 * Binds the quiche C library through JNA. [library] is created on first access, so a missing
 * native library fails there rather than when this object loads. Configuration setters take the
 * pointer from quiche_config_new, connection calls take the handle returned by quiche_connect, and
 * readable-stream iterators come from quiche_conn_readable and are released through
 * quiche_stream_iter_free. Byte returns carry C booleans; QuicheCommon turns them and the negative
 * error codes into Kotlin values.
 */
@file:Suppress("FunctionName")

package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.nio.ByteBuffer

/** The native QUIC library (quiche), loaded on first use. */
object Quiche {
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }

  /** The C functions of quiche.h that the transport calls; `bool` is a byte, connections, configs and iterators are opaque pointers. */
  interface QuicheLibrary : Library {
    /**
     * Returns null when quiche cannot build a config; QuicheConfig turns that into an error.
     */
    fun quiche_config_new(version: Int): Pointer?
    fun quiche_config_set_application_protos(config: Pointer, protos: ByteArray, protosLen: NativeSize): Int
    fun quiche_config_set_max_idle_timeout(config: Pointer, millis: Long)
    fun quiche_config_set_initial_max_data(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_stream_data_bidi_local(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_stream_data_bidi_remote(config: Pointer, value: Long)
    fun quiche_config_set_initial_max_streams_bidi(config: Pointer, value: Long)

    /**
     * Local and peer addresses are passed as native sockaddr memory with their byte lengths, as
     * produced by getQuicheSockAddr.
     */
    fun quiche_connect(serverName: String, scid: ByteArray, scidLen: NativeSize, local: Pointer, localLen: NativeSize,
                       peer: Pointer, peerLen: NativeSize, config: Pointer): PointerByReference
    /**
     * Feeds one received UDP datagram to the connection; a negative result is a quiche error code.
     */
    fun quiche_conn_recv(conn: PointerByReference, buf: ByteBuffer, bufLen: NativeSize, info: quiche_recv_info): NativeSize
    /**
     * Writes the next outgoing datagram into [out]; a result of -1 (DONE) means there is nothing
     * to send yet.
     */
    fun quiche_conn_send(conn: PointerByReference, out: ByteBuffer, outLen: NativeSize, info: quiche_send_info): NativeSize
    /**
     * The single byte of [fin] receives the stream's end-of-stream flag.
     */
    fun quiche_conn_stream_recv(conn: PointerByReference, streamId: Long, out: ByteBuffer, bufLen: NativeSize, fin: ByteBuffer): NativeSize
    fun quiche_conn_stream_send(conn: PointerByReference, streamId: Long, buf: ByteArray, bufLen: NativeSize, fin: Byte): NativeSize
    fun quiche_conn_close(conn: PointerByReference, app: Byte, err: Long, reason: Pointer?, reasonLen: NativeSize): Int
    /**
     * The iterator returned here has to be handed to quiche_stream_iter_free once iteration is
     * over.
     */
    fun quiche_conn_readable(conn: PointerByReference): PointerByReference
    fun quiche_stream_iter_next(iter: PointerByReference, streamId: LongByReference): Byte
    fun quiche_stream_iter_free(iter: PointerByReference)
    /**
     * The wait until quiche_conn_on_timeout is due; calling it when that time runs out lets the
     * connection process its timers.
     */
    fun quiche_conn_timeout_as_millis(conn: PointerByReference): Long
    fun quiche_conn_timeout_as_nanos(conn: PointerByReference): Long
    fun quiche_conn_on_timeout(conn: PointerByReference)
    fun quiche_conn_is_established(conn: PointerByReference): Byte
    fun quiche_conn_is_in_early_data(conn: PointerByReference): Byte
    fun quiche_conn_is_closed(conn: PointerByReference): Byte
    fun quiche_conn_free(conn: PointerByReference)
  }
}
