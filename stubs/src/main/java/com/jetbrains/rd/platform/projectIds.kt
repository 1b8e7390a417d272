// Stand-in for the host's project ids shared with clients.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.RdProjectId

fun getOrCreateRdProjectId(project: Project): RdProjectId = RdProjectId(project.name)

/** The open project this id names, or null. */
fun RdProjectId.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.name == value }
