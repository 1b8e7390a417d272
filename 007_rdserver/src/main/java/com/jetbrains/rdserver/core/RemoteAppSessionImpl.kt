package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId

/** A remote client's application-level session. */
open class RemoteAppSessionImpl(val clientId: ClientId)
