package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns backend actions into the registration models sent to [session]'s client. */
class BackendActionConverter(private val session: ClientAppSession) {
  class Options

  /** The model of [action], or null when the client cannot know it by an id. */
  @Suppress("UNUSED_PARAMETER")
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? =
    BackendActionIdProvider.getId(action, session)?.let { ActionRegistrationModel(it) }
}
