package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The frontend's live application session, if it is connected. */
fun Application.getFrontendSessionOrNull(): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { !it.isDisposed }
