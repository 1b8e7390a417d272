package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.base.ModelRoot
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/** The frontend's live application session, if it is connected. */
fun Application.getFrontendSessionOrNull(): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { !it.isDisposed }

/** The frontend side of one project's connection to the backend. */
class FrontendProjectSession internal constructor(project: Project) {
  private val projectRef = WeakReference(project)
  val project: Project
    get() = projectRef.get() ?: error("Project is no longer available")
  internal val model = ModelRoot()
}

private val projectSessions = Collections.synchronizedMap(WeakHashMap<Project, FrontendProjectSession>())
private val appProtocols = Collections.synchronizedMap(WeakHashMap<ClientAppSession, ModelRoot>())

val Project.frontendProjectSession: FrontendProjectSession
  get() = projectSessions.computeIfAbsent(this) { FrontendProjectSession(this) }

/** The project-level protocol models shared with the backend. */
val FrontendProjectSession.protocolModel: ModelRoot
  get() = model

/** The application-level protocol models of this session. */
val ClientAppSession.protocol: ModelRoot
  get() = appProtocols.computeIfAbsent(this) { ModelRoot() }
