/*
 * Supplies the status bar for an action's data context on the backend. The timestamp is keyed by
 * the status-bar data key's name, and its model carries an optional file editor id. On request it
 * builds a BackendMockStatusBar for the session's project.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

internal class StatusBarTimestamp(
    private val session: ClientProjectSession,
    fileEditorId: RdFileEditorId?
) : ActionTimestamp<StatusBarTimestampModel>(
    NAME,
    model = StatusBarTimestampModel(fileEditorId)
) {

    companion object {
        val NAME = ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel>(PlatformDataKeys.STATUS_BAR.name)
    }

    override fun getData(): StatusBar? {
        val projectTimestamp = ProjectTimestamp.u()
        val fileEditorId = model.fileEditorId
        // The editor is looked up in the session's BackendFileEditorHost only when
        // ProjectTimestamp.u() gives null and an id is present; otherwise the status bar gets a
        // null editor.
        val fileEditor = if (projectTimestamp == null && fileEditorId != null) {
            BackendFileEditorHost.getInstance(session).getEditor(fileEditorId)
        } else {
            null
        }
        // Each call builds a new status bar object.
        return BackendMockStatusBar(session.project, fileEditor)
    }
}
