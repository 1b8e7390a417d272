package com.intellij.cwm.backend.clients

/** Told when a guest client connects to or disconnects from the host (given by the client that asked for the join link). */
interface ClientListener {
  suspend fun onClientConnected(connectionType: String, anonymizedInstallId: String, clientMoniker: String?, userSubject: String?)

  suspend fun onClientDisconnected(connectionType: String, connectionDurationMillis: Long, endpointType: String,
                                   anonymizedInstallId: String, clientMoniker: String?, userSubject: String?)
}

/** What the host knows of the client that asked for a join link. */
class ClientDescriptor(private val listener: ClientListener?) {
  fun listener(): ClientListener? = listener
}
