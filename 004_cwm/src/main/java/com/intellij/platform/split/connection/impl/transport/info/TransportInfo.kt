package com.intellij.platform.split.connection.impl.transport.info

/** The transport a connection runs over. */
interface TransportInfo
