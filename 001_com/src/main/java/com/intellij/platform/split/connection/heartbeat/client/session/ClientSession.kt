package com.intellij.platform.split.connection.heartbeat.client.session

/** The session on a client's wire. */
interface ClientSession
