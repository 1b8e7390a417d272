package com.intellij.platform.split.connection

/** A kind of transport a connection can run on. */
data class TransportType(val name: String, val stringId: String)
