package com.jetbrains.codeWithMe.verification

import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Base64

/**
 * A licence token bound to one machine: Base64 of `<product code>\n<hardware id>`, where the hardware id is the
 * SHA-256 (hex) of the machine's network hardware addresses, sorted.
 */
class LicenseToken(encoded: String) {
  private val product: String
  private val hardwareId: String

  init {
    val parts = String(Base64.getDecoder().decode(encoded), Charsets.UTF_8).split('\n')
    require(parts.size == 2 && parts.all { it.isNotEmpty() }) { "Malformed licence token" }
    product = parts[0]
    hardwareId = parts[1]
  }

  fun isBelongToCurrentHardware(product: String): Boolean = this.product == product && hardwareId == currentHardwareId()

  private fun currentHardwareId(): String {
    val addresses = NetworkInterface.networkInterfaces().toList().mapNotNull { it.hardwareAddress }
      .map { address -> address.joinToString("") { "%02x".format(it) } }.sorted()
    val digest = MessageDigest.getInstance("SHA-256").digest(addresses.joinToString(",").toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
  }
}
