package com.intellij.platform.split.connection.network.quic

import java.time.Duration
import com.sun.jna.Pointer

/** A native quiche configuration. */
class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(QUICHE_PROTOCOL_VERSION) ?: error("quiche_config_new failed")

  /** The idle timeout, and one bidirectional stream with room for a frame of the connection layer in flight. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    Quiche.library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    Quiche.library.quiche_config_set_initial_max_data(pointer, WINDOW)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, WINDOW)
    Quiche.library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, WINDOW)
    Quiche.library.quiche_config_set_initial_max_streams_bidi(pointer, 100)
  }

  /** The ALPN protocols, in the wire form: each prefixed by its length. */
  fun setSupportedProtocols(vararg protocols: String) {
    val wire = protocols.flatMap { listOf(it.length.toByte()) + it.toByteArray(Charsets.US_ASCII).toList() }.toByteArray()
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
                                   Quiche.library.quiche_config_set_application_protos(pointer, wire, QuicheCommon.toNativeSize(wire.size)).toLong())
  }

  private companion object {
    const val QUICHE_PROTOCOL_VERSION = 0x00000001
    const val WINDOW = 16L * 1024 * 1024
  }
}
