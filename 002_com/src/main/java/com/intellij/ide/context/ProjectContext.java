/*
 * Keeps one static String array shared by all callers, null at first; update and handle both
 * replace it, and getCurrent returns it.
 */
package com.intellij.ide.context;

public class ProjectContext {
  private static String[] state;

  public static void update(String[] value) {
    state = value;
  }

  public static String[] getCurrent() {
    return state;
  }

  public static void handle(String[] value) {
    update(value);
  }
}
