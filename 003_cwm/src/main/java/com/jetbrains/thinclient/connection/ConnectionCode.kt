package com.jetbrains.thinclient.connection

/** How a client's connection ended; each has the exit code the client process ends with. */
enum class ConnectionCode(private val exitCode: Int) {
  CLOSED(0),
  INTERNAL_ERROR(1),
  POLL_FAILED(2),
  NO_MORE_TOKENS(3),
  GUEST_LIMIT_REACHED(4),
  BACKGROUND_THREAD(5),
  CONNECTION_DECLINED(6),
  INVALID_JOIN_LINK(7),
  CWM_EXCEPTION(8),
  FREE_SESSION_ENDED(9),
  KICKED_BY_HOST(10),
  HOST_EXIT(11),
  CWM_EXIT(12),
  FAILED_TO_CONNECT(13),
  OTHER_CONTROLLER_LAUNCHED(14),
  /** An exit code that names no known ending. */
  UNKNOWN(-1);

  fun toExitCode(): Int = exitCode

  companion object {
    fun of(exitCode: Int): ConnectionCode = entries.firstOrNull { it != UNKNOWN && it.exitCode == exitCode } ?: UNKNOWN
  }
}
