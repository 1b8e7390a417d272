// Stand-in for the IDE host's own starter: opens the project folder given and runs its startup activities.
package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.startup.ProjectActivity
import java.nio.file.Path

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    val path = args.firstOrNull() ?: return
    val project = (ApplicationManager.getApplication() as HostApplication).openProject(Path.of(path).toAbsolutePath())
    for (activity in HostApplication.startupActivities()) {
      (activity as ProjectActivity).execute(project)
    }
  }
}
