package com.intellij.platform.split.connection.transport.client.errors

/** No transport could connect. */
class ConnectionException(message: String) : Exception(message)
