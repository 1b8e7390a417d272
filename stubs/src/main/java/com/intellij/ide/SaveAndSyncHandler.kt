// Stand-in for the IDE host's SaveAndSyncHandler (only the save task the listeners receive).
package com.intellij.ide

import com.intellij.openapi.project.Project

abstract class SaveAndSyncHandler {
  data class SaveTask(val project: Project? = null, val forceSavingAllSettings: Boolean = false)
}
