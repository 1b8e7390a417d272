package com.intellij.ide.context;

public class ProjectContext {
  private static String[] state;

  public static void update(String[] value) {
    state = value;
  }
}
