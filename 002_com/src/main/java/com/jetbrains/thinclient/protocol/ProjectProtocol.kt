package com.jetbrains.thinclient.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.base.ModelRoot
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** The protocol models that a project shares with the backend. */
object ProjectProtocol {
  @JvmStatic
  fun getProtocolModel(project: Project): ModelRoot = project.frontendProjectSession.protocolModel
}
