// Stand-in for the IDE host's SettingsTreeView: the host has no project-level settings pages, so no page names a project.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public class SettingsTreeView {
  public static Project prepareProject(Project project, Configurable configurable) {
    return project;
  }
}
