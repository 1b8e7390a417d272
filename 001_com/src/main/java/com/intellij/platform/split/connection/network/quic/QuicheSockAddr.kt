/*
 * Builds native socket addresses for quiche from Java addresses, laid out in place by
 * getQuicheSockAddr and carried with their byte size.
 */
package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Platform
import java.net.Inet4Address
import java.net.InetSocketAddress

/** A socket address in the platform's native `sockaddr_in`/`sockaddr_in6` layout. */
class QuicheSockAddr(val quicheSockAddr: Memory) {
  fun size(): Int = quicheSockAddr.size().toInt()

  val nativeSize: NativeSize
    get() = NativeSize(quicheSockAddr.size())
}

/**
 * IPv4 uses a 16-byte block and IPv6 a 28-byte block, zeroed first so unused fields stay zero.
 */
fun InetSocketAddress.getQuicheSockAddr(): QuicheSockAddr {
  val ip = address.address
  val v4 = address is Inet4Address
  val memory = Memory(if (v4) 16L else 28L)
  memory.clear()
  // The IPv6 family value differs per platform, so it is chosen by the running OS.
  val family = when {
    v4 -> 2
    Platform.isMac() -> 30
    Platform.isWindows() -> 23
    else -> 10
  }
  // On macOS the first byte holds the structure's length and the second the family; elsewhere the
  // family fills two bytes.
  if (Platform.isMac()) {
    memory.setByte(0, memory.size().toByte())
    memory.setByte(1, family.toByte())
  }
  else {
    memory.setShort(0, family.toShort())
  }
  // The port goes in big-endian: 8080 (0x1F90) becomes bytes 0x1F, 0x90.
  memory.setByte(2, (port ushr 8).toByte())
  memory.setByte(3, port.toByte())
  // The IPv4 address starts at offset 4; the IPv6 address starts at offset 8, after the flow-info
  // field.
  memory.write(if (v4) 4 else 8, ip, 0, ip.size)
  return QuicheSockAddr(memory)
}
