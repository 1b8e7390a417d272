// Stand-in for the IDE host's DumbService: the stand-in never indexes, so every action is usable.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) {
    return INSTANCE;
  }

  public boolean isUsableInCurrentContext(Object action) {
    return true;
  }
}
