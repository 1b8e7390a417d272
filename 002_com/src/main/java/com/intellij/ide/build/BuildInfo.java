package com.intellij.ide.build;

/** The build the product runs as: the implementation version of its package. */
public final class BuildInfo {
  private static final BuildInfo INSTANCE = new BuildInfo(BuildInfo.class.getPackage().getImplementationVersion());
  private final Object value;

  private BuildInfo(Object value) {
    this.value = value;
  }

  public static BuildInfo getInstance() {
    return INSTANCE;
  }

  public Object getValue() {
    return value;
  }
}
