// Stand-in for the host's project lifetime: one per project, ended when the project's container is disposed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.WeakHashMap

private val projectLifetimes = WeakHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime
  get() = synchronized(projectLifetimes) { projectLifetimes.getOrPut(this) { LifetimeDefinition() } }

/** Called by the host when the project closes. */
fun Project.terminateLifetime() {
  synchronized(projectLifetimes) { projectLifetimes.remove(this) }?.terminate()
}
