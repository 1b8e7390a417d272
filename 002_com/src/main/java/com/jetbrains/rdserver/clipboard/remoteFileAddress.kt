package com.jetbrains.rdserver.clipboard

/** A client file path in the form sent to the backend: separators are '/' whatever the client's system. */
fun String.toRemoteFileAddress(): String = replace('\\', '/')
