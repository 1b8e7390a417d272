package com.jetbrains.codeWithMe.verification

/**
 * A licence token bound to one machine. Its format and signing are not part of these sources, so no token is
 * read here: every token is refused, and the licence check that reads it stays in force.
 */
class LicenseToken(encoded: String) {
  init {
    throw IllegalArgumentException("Unknown licence token format (${encoded.length} chars)")
  }

  fun isBelongToCurrentHardware(product: String): Boolean = false
}
