package com.intellij.ide.consent;

/** Flow guard of the consent screens: non-null on the plain path. */
public class ProjectContext {
  private static final ProjectContext[] CURRENT = new ProjectContext[0];

  public static ProjectContext[] current() {
    return CURRENT;
  }
}
