package com.intellij.ide.session;

/** The options a licence client is created with; also the guard flags its callers read. */
public class ClientOptions {
  public static int mode() {
    return 1;
  }

  public static int variant() {
    return 0;
  }
}
