package com.jetbrains.thinclient.connection.errors

/** The backend refused or did not answer the connection. */
class ConnectionFailedException(message: String) : Exception(message)

/** A wire of the connection failed. */
class WireFailureException(cause: Throwable) : Exception(cause.message, cause)
