// Stand-in for the IDE host's ModuleManager: the project's modules (the launcher's projects have none).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import java.util.List;

public class ModuleManager {
  public static ModuleManager getInstance(Project project) {
    ModuleManager manager = project.getService(ModuleManager.class);
    return manager != null ? manager : new ModuleManager();
  }

  public List<Module> getModules() {
    return List.of();
  }

  public UnloadedModuleDescription getUnloadedModuleDescription(String moduleName) {
    return null;
  }
}
