// Stand-in for the host's project ids shared with clients.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

fun getOrCreateRdProjectId(project: Project): RdProjectId = RdProjectId(project.name)
