// Stand-in for the IDE host's BrowserUtil.
package com.intellij.ide;

/** Prints the address that a desktop host would open. */
public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    System.out.println("browse " + url);
  }
}
