/*
 * Converts between JNA values and quiche's C conventions and turns negative return codes into
 * names or IOExceptions.
 */
package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions and error codes of the quiche C API. */
object QuicheCommon {
  /**
   * quiche reports "nothing more to do" as this code, which is not a failure.
   */
  private const val QUICHE_ERR_DONE = -1L

  /** quiche_error, from -1 on. */
  private val errorNames = listOf(
    "DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET", "INVALID_STATE",
    "INVALID_STREAM_STATE", "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL", "TLS_FAIL", "FLOW_CONTROL", "STREAM_LIMIT",
    "FINAL_SIZE", "CONGESTION_CONTROL", "STREAM_STOPPED", "STREAM_RESET", "ID_LIMIT", "OUT_OF_IDENTIFIERS", "KEY_UPDATE",
  )

  fun toNativeSize(value: Int): NativeSize = NativeSize(value.toLong())

  /**
   * Any nonzero byte counts as true.
   */
  fun toBoolean(value: Byte): Boolean = value.toInt() != 0

  fun toByte(value: Boolean): Byte = if (value) 1 else 0

  fun isQuicheErrDone(code: Long): Boolean = code == QUICHE_ERR_DONE

  /**
   * Maps -1 to index 0, for example -10 to "TLS_FAIL". Codes outside the list, zero or positive
   * ones included, fall back to their number, for example 5 gives "5".
   */
  fun getQuicheErrorName(code: Number): String = errorNames.getOrNull((-code.toLong() - 1).toInt()) ?: code.toString()

  /** Throws when [code] is a quiche error. */
  fun assertQuicheError(operation: String, code: Long) {
    // Non-negative results pass, so byte counts and zero are never treated as errors.
    if (code < 0) throw IOException("$operation: ${getQuicheErrorName(code)}")
  }
}
