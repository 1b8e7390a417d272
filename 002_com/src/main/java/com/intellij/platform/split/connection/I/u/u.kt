package com.intellij.platform.split.connection.I.u

/** A connection failure. */
open class u(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A connection failure that retrying cannot mend. */
class y(message: String?, cause: Throwable? = null) : u(message, cause)

/** A connection failure after which the connection is started again. */
class I(message: String?, cause: Throwable? = null) : u(message, cause)
