// Stand-in for the IDE host's ProjectRootsUtil: the host here loads every module, so no root belongs to an unloaded one.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectRootsUtil {
  public static String findUnloadedModuleByContentRoot(VirtualFile root, Project project) {
    return null;
  }
}
