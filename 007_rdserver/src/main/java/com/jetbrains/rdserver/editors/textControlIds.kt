package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.model.TextControlId

/** The id under which the current client shows this editor; null if it shows it not. */
val Editor.textControlId: TextControlId?
  get() = BackendEditorHost.textControlIdForSession(this, ClientSessionsUtil.getCurrentSession(application))
