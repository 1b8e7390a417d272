/*
 * Exposes two private static int fields through getters: y() returns flow and I() returns mode.
 */
package com.intellij.ide.I.u;

public final class z {
  private static int flow;
  private static int mode;

  public static int y() {
    return flow;
  }

  public static int I() {
    return mode;
  }
}
