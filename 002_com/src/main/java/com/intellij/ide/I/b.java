/*
 * Its static u always throws IllegalStateException, ignoring every key part and parameter.
 */
package com.intellij.ide.I;

public final class b {
  public static String u(int keyHigh, char keyMid, int keyLow, String key, Object[] params) {
    throw new IllegalStateException("hidden: the licence message bundle is not in the sources");
  }
}
