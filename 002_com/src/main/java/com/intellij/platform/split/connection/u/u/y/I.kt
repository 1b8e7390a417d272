package com.intellij.platform.split.connection.u.u.y

/** The wire statistics of one protocol entity: messages and bytes it received. */
class I(val rdid: Long) {
  var messages: Long = 0
  var bytes: Long = 0
}
