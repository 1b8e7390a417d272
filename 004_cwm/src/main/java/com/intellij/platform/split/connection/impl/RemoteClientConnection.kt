package com.intellij.platform.split.connection.impl

/** The connection of a client that runs on another machine (not one started beside the backend). */
interface RemoteClientConnection : ClientConnection
