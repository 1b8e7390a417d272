/*
 * Gives the frontend's first undisposed application session, or null when there is no application
 * or no live session.
 */
package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessionOrNull

fun getFrontendAppSessionOrNull(): ClientAppSession? = ApplicationManager.getApplication()?.getFrontendSessionOrNull()
