// Stand-in for the host's logger factory that routes the RPC framework's logs to the IDE log.
package com.jetbrains.rd.platform.util

import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactor : ILoggerFactory
