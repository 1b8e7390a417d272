/*
 * Static u returns the private string value, which starts as null.
 */
package com.intellij.ide.I.f;

public final class a {
  private static String value;

  public static String u() {
    return value;
  }
}
