@file:Suppress("ClassName", "PropertyName")

package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

/** quiche's `quiche_recv_info`: where a received datagram came from and went to. */
@Structure.FieldOrder("from", "from_len", "to", "to_len")
class quiche_recv_info(@JvmField var from: Pointer?, @JvmField var from_len: Int, @JvmField var to: Pointer?, @JvmField var to_len: Int) : Structure()

/** quiche's `quiche_send_info`, laid over [memory]: the addresses and time of a datagram to send. */
@Structure.FieldOrder("from", "from_len", "to", "to_len", "at_sec", "at_nsec")
class quiche_send_info(memory: Pointer) : Structure(memory) {
  // sockaddr_storage: 128 bytes, aligned as a long
  @JvmField var from = LongArray(SOCKADDR_STORAGE_LONGS)
  @JvmField var from_len = 0
  @JvmField var to = LongArray(SOCKADDR_STORAGE_LONGS)
  @JvmField var to_len = 0
  @JvmField var at_sec = 0L
  @JvmField var at_nsec = 0L

  private companion object {
    const val SOCKADDR_STORAGE_LONGS = 16
  }
}
