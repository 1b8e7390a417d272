/*
 * Static u_3 returns a private array of o, null until assigned.
 */
package com.intellij.ide.I.v;

public class v {
  private static com.intellij.ide.I.o[] state;

  public static com.intellij.ide.I.o[] u_3() {
    return state;
  }
}
