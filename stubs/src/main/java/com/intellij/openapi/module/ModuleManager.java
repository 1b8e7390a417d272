// Stand-in for the IDE host's ModuleManager: the launcher's projects have no modules, loaded or unloaded.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class ModuleManager {
  public static ModuleManager getInstance(Project project) {
    ModuleManager manager = project.getService(ModuleManager.class);
    return manager != null ? manager : new ModuleManager();
  }

  public UnloadedModuleDescription getUnloadedModuleDescription(String moduleName) {
    return null;
  }
}
