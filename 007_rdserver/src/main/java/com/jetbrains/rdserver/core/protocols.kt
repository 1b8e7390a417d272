package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rdclient.client.protocol as sessionProtocol
import java.util.Collections
import java.util.WeakHashMap

private val projectModels = Collections.synchronizedMap(WeakHashMap<ClientProjectSession, ModelRoot>())

/** The application-level protocol models shared with this client. */
val ClientAppSession.protocol: ModelRoot
  get() = sessionProtocol

/** The project-level protocol models shared with this client. */
val ClientProjectSession.protocolModel: ModelRoot
  get() = projectModels.computeIfAbsent(this) { ModelRoot() }
