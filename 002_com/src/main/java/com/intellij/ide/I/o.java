/*
 * Static u returns and u(value) replaces one shared string array, never copied.
 */
package com.intellij.ide.I;

public class o {
  private static String[] markers;

  public static String[] u() {
    return markers;
  }

  public static void u(String[] value) {
    markers = value;
  }
}
