// Stand-in for the IDE host's settings groups: the host has no settings pages of its own.
package com.intellij.ide.actions;

import com.intellij.openapi.options.ConfigurableGroup;
import com.intellij.openapi.project.Project;

public final class ShowSettingsUtilImpl {
  public static ConfigurableGroup[] getConfigurableGroups(Project project, boolean withIdeSettings) {
    return new ConfigurableGroup[0];
  }
}
