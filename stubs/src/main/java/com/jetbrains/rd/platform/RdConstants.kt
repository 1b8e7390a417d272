// Stand-in for the host's RD constants.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name may not hold: control characters (line breaks among them). */
  val notAllowedNameCharactersRegex: Regex = Regex("\\p{Cntrl}")
}
