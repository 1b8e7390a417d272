package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.base.ModelRoot
import java.util.Collections
import java.util.WeakHashMap

private val appProtocols = Collections.synchronizedMap(WeakHashMap<ClientAppSession, ModelRoot>())
private val projectModels = Collections.synchronizedMap(WeakHashMap<ClientProjectSession, ModelRoot>())

/** The application-level protocol models shared with this client. */
val ClientAppSession.protocol: ModelRoot
  get() = appProtocols.getOrPut(this) { ModelRoot() }

/** The project-level protocol models shared with this client. */
val ClientProjectSession.protocolModel: ModelRoot
  get() = projectModels.getOrPut(this) { ModelRoot() }
