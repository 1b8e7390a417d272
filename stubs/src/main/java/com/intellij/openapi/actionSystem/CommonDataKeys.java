// Stand-in for the IDE host's CommonDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;

public class CommonDataKeys {
  public static final DataKey<Project> PROJECT = DataKey.create("project");
  public static final DataKey<Navigatable[]> NAVIGATABLE_ARRAY = DataKey.create("NAVIGATABLE_ARRAY");
  /**
   * The IDE names this key "virtualFile", not this id.
   */
  public static final DataKey<VirtualFile> VIRTUAL_FILE = DataKey.create("VIRTUAL_FILE");
  public static final DataKey<VirtualFile[]> VIRTUAL_FILE_ARRAY = DataKey.create("virtualFileArray");
}
