/*
 * Reports fixed option values: mode() always returns 1, variant() always 0.
 */
package com.intellij.ide.session;

public class ClientOptions {
  public static int mode() {
    return 1;
  }

  public static int variant() {
    return 0;
  }
}
