package com.jetbrains.thinclient.connection.flow

/** What starting a connection gave. */
interface ConnectionResult

/** The backend's build cannot serve this client's build. */
class IncompatibleBuild(val clientBuild: String, val serverBuild: String) : ConnectionResult

/** Another process took the connection over. */
object ConnectionDelegated : ConnectionResult

/** The connection could not be started. */
class ConnectionFailed(val reason: String) : ConnectionResult
