// Stand-in for the IDE host's ConfigurableProjectProvider: a settings page that names its project.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.project.Project;

public interface ConfigurableProjectProvider {
  Project getProject();
}
