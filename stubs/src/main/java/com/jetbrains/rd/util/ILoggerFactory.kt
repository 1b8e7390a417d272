// Stand-in for the host RPC framework's logger factory type.
package com.jetbrains.rd.util

interface ILoggerFactory
