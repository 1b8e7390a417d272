/*
 * Holds one static String array, null at first and replaced on each setGuard call.
 */
package com.intellij.ide.licensing;

public class ProjectContext {
  private static String[] guard;

  public static void setGuard(String[] value) {
    guard = value;
  }
}
