/*
 * Exposes two private static int fields through getters: u() returns flow and I() returns mode.
 */
package com.intellij.ide.I.f.I;

public final class uR {
  private static int flow;
  private static int mode;

  public static int u() {
    return flow;
  }

  public static int I() {
    return mode;
  }
}
