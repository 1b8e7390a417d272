/*
 * Fixed int values: level and primaryFlag return 0, and mode and secondaryFlag return 1, on every
 * call.
 */
package com.intellij.ide.remote.session;

public class ActionContextFlags {
  public static int level() {
    return 0;
  }

  public static int mode() {
    return 1;
  }

  public static int primaryFlag() {
    return 0;
  }

  public static int secondaryFlag() {
    return 1;
  }
}
