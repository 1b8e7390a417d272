// Stand-in for the IDE host's ProjectExtensionPointName: extensions registered under this name, per project.
package com.intellij.openapi.extensions;

import com.intellij.openapi.project.Project;

import java.util.List;

public final class ProjectExtensionPointName<T> {
  private final ExtensionPointName<T> name;

  public ProjectExtensionPointName(String name) {
    this.name = ExtensionPointName.create(name);
  }

  public List<T> getExtensions(Project project) {
    return name.getExtensionList();
  }
}
