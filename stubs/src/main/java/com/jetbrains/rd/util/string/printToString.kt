// Stand-in for the host RPC framework's printer: the value's own text.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
