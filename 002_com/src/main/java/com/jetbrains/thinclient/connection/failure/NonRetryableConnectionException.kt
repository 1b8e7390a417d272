package com.jetbrains.thinclient.connection.failure

/** A connection failure that retrying the same target cannot mend. */
class NonRetryableConnectionException(message: String?, cause: Throwable? = null) :
  com.intellij.platform.split.connection.I.u.u(message, cause)
