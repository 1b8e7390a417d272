// Stand-in for the RPC framework's project id.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project

/** Names the project to the client. */
val Project.rdProjectId: String get() = name
