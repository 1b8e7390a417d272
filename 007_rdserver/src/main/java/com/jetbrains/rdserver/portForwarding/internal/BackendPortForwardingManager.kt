package com.jetbrains.rdserver.portForwarding.internal

/** The application's port-forwarding manager service. */
internal class BackendPortForwardingManager : PortForwardingManagerImpl()
