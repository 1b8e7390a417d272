package com.intellij.ide.context;

/** Holds the current context values set by the crypto code and read by the certificate check. */
public final class ProjectContext {
  private static String[] current;

  private ProjectContext() {
  }

  public static String[] getCurrent() {
    return current;
  }

  public static void handle(String[] values) {
    current = values;
  }
}
