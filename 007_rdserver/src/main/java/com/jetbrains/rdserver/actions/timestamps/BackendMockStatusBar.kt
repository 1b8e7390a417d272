package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The status bar that backend actions see for a client: the client's project and its current editor. */
class BackendMockStatusBar(private val project: Project, val currentEditor: FileEditor?) : StatusBar {
  override fun getProject(): Project = project
}
